/*
 * Defines two protocol-buffer message types: a product-detail response that wraps one optional
 * product item and an optional fsUrl string, and the product item itself with 37 fields. Each
 * message class is immutable once built. Its nested Builder collects values and records which
 * fields are present in int bit masks, and buildPartial copies them into a new message. Parsing
 * runs from the static parseFrom methods into Builder.mergeFrom(CodedInputStream), which
 * dispatches on wire tags. Serialization runs through getSerializedSize and then writeTo, and both
 * skip any field whose presence bit is clear. The static block at the end builds the file
 * descriptor and the field accessor tables, which the reflective getDescriptor and
 * internalGetFieldAccessorTable methods return.
 */
package com.nearme.themespace.protocol.response;

/**
 * Holder for the two message classes, their read interfaces and the shared descriptor state; the
 * private constructor keeps it from being instantiated.
 */
public final class ProductDetailResponseProtocol {
  private ProductDetailResponseProtocol() {}
  /**
   * The body is empty, so a registry passed here is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Immutable response message with an optional nested PublishProductItem (field 1) and an
   * optional fsUrl string (field 2); instances come from Builder.buildPartial, the parse methods
   * or the static default instance.
   */
  public static final class ProductDetailResponse extends
      com.google.protobuf.GeneratedMessage
      implements ProductDetailResponseOrBuilder {
    // Use ProductDetailResponse.newBuilder() to construct.
    private ProductDetailResponse(Builder builder) {
      // Called only from Builder.buildPartial, which assigns the fields and presence bits directly
      // afterwards; the base class takes over the builder's unknown fields.
      super(builder);
    }
    /**
     * Used once, by the static block, to create the default instance without a builder; its fields
     * stay null until initFields runs there.
     */
    private ProductDetailResponse(boolean noInit) {}
    
    /**
     * Set in the static initializer; Builder.mergeFrom compares against it by identity to skip a
     * merge that would change nothing.
     */
    private static final ProductDetailResponse defaultInstance;
    public static ProductDetailResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    /**
     * Instance-level access to the same shared default, used through the library's generic Message
     * interface.
     */
    public ProductDetailResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The descriptor is assigned by the outer class's static block; reading this static field
      // forces the outer class to initialize first, so the value is in place before any caller
      // sees it.
      return ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table maps the property names Product and FsUrl to this class's has and get
      // methods for reflective access such as getField.
      return ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_fieldAccessorTable;
    }
    
    /**
     * Presence bits of the built message: 0x1 means product was set and 0x2 means fsUrl was set;
     * only buildPartial writes this, and writeTo and getSerializedSize read it to skip absent
     * fields.
     */
    private int bitField0_;
    // optional .com.nearme.themespace.protocol.response.PublishProductItem product = 1;
    public static final int PRODUCT_FIELD_NUMBER = 1;
    private com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem product_;
    /**
     * Tests the presence bit rather than comparing against the default, so an explicitly set
     * default item still counts as present and is written.
     */
    public boolean hasProduct() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Starts as PublishProductItem's default instance in both initFields and the builder, so an
     * absent product reads as an empty item.
     */
    public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem getProduct() {
      return product_;
    }
    /**
     * The message is its own read-only view, so the same object serves both getters.
     */
    public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductOrBuilder() {
      return product_;
    }
    
    // optional string fsUrl = 2;
    public static final int FSURL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString: parsing stores raw bytes, and the two accessors below
     * convert lazily and cache whichever form they produce.
     */
    private java.lang.Object fsUrl_;
    public boolean hasFsUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns the String form, decoding a parsed ByteString as UTF-8 on first use.
     */
    public String getFsUrl() {
      java.lang.Object ref = fsUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Valid bytes are swapped for the String so later calls skip decoding; invalid bytes stay
        // in place, so re-serializing writes exactly what was received, and each call decodes them
        // again.
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          fsUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and caches the ByteString, so getSerializedSize and writeTo, which
     * both call this, share one encoding.
     */
    private com.google.protobuf.ByteString getFsUrlBytes() {
      java.lang.Object ref = fsUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        // Caching the bytes means a later getFsUrl decodes again, so the field can switch form
        // several times while its value stays the same.
        fsUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Only the default instance calls this; it gives both fields their empty values so getters on
     * the default object return the default item and an empty string instead of null.
     */
    private void initFields() {
      product_ = com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance();
      fsUrl_ = "";
    }
    /**
     * Cache of the check: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // No field is checked, so the result is fixed at true and cached; build and buildParsed
      // therefore never throw for this type.
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in field-number order followed by unknown fields, so a
     * parse-then-write round trip keeps fields this class does not list.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and memoizes the sizes of this message and the nested product first, so
      // writeMessage can write the product's length prefix from the cached size.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Field 1 is written as a length-delimited nested message: tag, byte length, then the
        // item's own encoding.
        output.writeMessage(1, product_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Field 2 uses the cached UTF-8 bytes; an explicitly set empty string is still written
        // because only the presence bit decides.
        output.writeBytes(2, getFsUrlBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Cached total size; -1 means not computed yet. Caching holds because a built message's field
     * values do not change.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Starts from zero and adds tag plus payload for each present field; e.g. with only fsUrl
      // set to "ab", computeBytesSize(2, 2 bytes) = 1 tag byte + 1 length byte + 2 = 4.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, product_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getFsUrlBytes());
      }
      // Unknown fields kept from parsing count toward the size, so writeTo's output matches the
      // memoized value.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Hands Java serialization to the base class's replacement object instead of serializing these
     * fields directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parse overload runs the same chain: a fresh builder merges the input, then buildParsed
     * returns the message or reports an uninitialized result as InvalidProtocolBufferException.
     */
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads the stream to its end; to read several messages from one stream use parseDelimitedFrom
     * instead.
     */
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes; returns null when the stream
     * ends before the prefix, so callers can loop until null to read a sequence of messages.
     */
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Every builder starts with product set to PublishProductItem's default, fsUrl empty and no
     * presence bits.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype by merging it into an empty builder, so only fields present in the
     * prototype become present in the builder.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Editing the returned builder never changes this message; a new message comes only from
     * building it.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder bound to a parent builder, used when this message is edited as a nested field so the
     * parent is told about changes through onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ProductDetailResponse. The product value lives either in product_ or,
     * once a nested builder has been requested, in productBuilder_, and every product accessor
     * checks which holder is active.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_fieldAccessorTable;
      }
      
      // Construct using com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      /**
       * Constructor for nested use: the parent receives change notifications from this builder.
       */
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Creates the nested product builder up front when the library-wide alwaysUseFieldBuilders
       * flag is on; otherwise it is created only by getProductBuilder.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getProductFieldBuilder();
        }
      }
      /**
       * Single creation point for a plain builder; newBuilder and clone go through it.
       */
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        super.clear();
        // While a field builder exists, product_ is null and the field builder owns the value, so
        // it is cleared in place instead of being replaced.
        if (productBuilder_ == null) {
          product_ = com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance();
        } else {
          productBuilder_.clear();
        }
        // Both presence bits are dropped, so a cleared builder builds a message whose content
        // equals the default instance.
        bitField0_ = (bitField0_ & ~0x00000001);
        fsUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      /**
       * Clones by building a snapshot and merging it into a fresh builder, so the copy shares no
       * nested builder with this one.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse.getDescriptor();
      }
      
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse.getDefaultInstance();
      }
      
      /**
       * Throws only if isInitialized is false, which for this type does not happen, so build
       * returns the same result as buildPartial.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse build() {
        com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the static parse methods so an incomplete result surfaces as the checked
       * InvalidProtocolBufferException that parse callers already handle.
       */
      private com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies values and presence bits into a new message; the builder keeps its state, so it can
       * be built again or edited further without affecting this result.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse buildPartial() {
        // The new message takes this builder's unknown fields through its constructor before the
        // values are copied in.
        com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse result = new com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The bit layout is the same in builder and message for this type, so each bit is copied
        // to the same position.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // If a nested builder is active its value is built now; otherwise the stored item, itself
        // immutable, is shared with the message.
        if (productBuilder_ == null) {
          result.product_ = product_;
        } else {
          result.product_ = productBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // fsUrl_ is copied in whatever form it has, String or ByteString; both are immutable, so
        // message and builder can hold the same object.
        result.fsUrl_ = fsUrl_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean so that the next change notifies a parent builder again.
        onBuilt();
        return result;
      }
      
      /**
       * Messages of another type are merged field by field through reflection by the base class.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse) {
          return mergeFrom((com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse other) {
        // The default instance has no fields set, so merging it is skipped by an identity check.
        if (other == com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse.getDefaultInstance()) return this;
        if (other.hasProduct()) {
          // The nested item is merged, not replaced, so fields set only in this builder's item
          // survive.
          mergeProduct(other.getProduct());
        }
        if (other.hasFsUrl()) {
          // fsUrl is a single string, so a present value in other overwrites this builder's value.
          setFsUrl(other.getFsUrl());
        }
        // Unknown fields from other are added to those already held.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Nothing is required, so a builder always reports that it can build.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already in the builder, so merging several inputs
        // accumulates them rather than replacing them.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // readTag returns 0 at the end of input; each tag is the field number shifted left by
          // three bits, OR'd with the wire type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // Tags the switch does not list, including known field numbers sent with an unexpected
            // wire type, are stored as unknown fields; parseUnknownField returns false on an
            // end-group tag, which ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2): a length-delimited nested item.
            case 10: {
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder subBuilder = com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.newBuilder();
              // Seeding the sub-builder with the current item makes a second occurrence of field 1
              // merge into the first instead of replacing it, as the wire format requires.
              if (hasProduct()) {
                subBuilder.mergeFrom(getProduct());
              }
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial skips the initialization check here; setProduct then sets presence
              // bit 0x1.
              setProduct(subBuilder.buildPartial());
              break;
            }
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2).
            case 18: {
              bitField0_ |= 0x00000002;
              // Raw bytes are stored without UTF-8 validation; getFsUrl decodes them on first
              // read.
              fsUrl_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Builder presence bits, same layout as the message: 0x1 product, 0x2 fsUrl.
       */
      private int bitField0_;
      
      // optional .com.nearme.themespace.protocol.response.PublishProductItem product = 1;
      private com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem product_ = com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance();
      /**
       * Null until getProductFieldBuilder creates it; from then on it holds the item and product_
       * is null, so every product accessor branches on this field.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder> productBuilder_;
      public boolean hasProduct() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem getProduct() {
        // Returns the field builder's current message when one is active, which may build it from
        // the nested builder's state.
        if (productBuilder_ == null) {
          return product_;
        } else {
          return productBuilder_.getMessage();
        }
      }
      /**
       * On the field-builder path the SingleFieldBuilder stores the value and reports the change
       * itself, which is why onChanged appears only in the first branch.
       */
      public Builder setProduct(com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem value) {
        if (productBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          product_ = value;
          onChanged();
        } else {
          productBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Builds builderForValue immediately, so later edits to that builder do not reach this one.
       */
      public Builder setProduct(
          com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (productBuilder_ == null) {
          product_ = builderForValue.build();
          onChanged();
        } else {
          productBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Field-wise merge: if an item is already present and is not the default instance, a new
       * item is built from it with value's set fields laid over it; otherwise value is taken as
       * is. E.g. existing {id=1, name="a"} merged with {name="b", price=2.0} gives {id=1,
       * name="b", price=2.0}.
       */
      public Builder mergeProduct(com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem value) {
        if (productBuilder_ == null) {
          // Skipping the merge when nothing is present or the current item is the default avoids
          // building a copy that would equal value anyway.
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              product_ != com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance()) {
            product_ =
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.newBuilder(product_).mergeFrom(value).buildPartial();
          } else {
            product_ = value;
          }
          onChanged();
        } else {
          productBuilder_.mergeFrom(value);
        }
        // Merging marks product present even when value is the default item.
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Resets to the default item, or clears the nested builder in place, and then drops the
       * presence bit.
       */
      public Builder clearProduct() {
        if (productBuilder_ == null) {
          product_ = com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance();
          onChanged();
        } else {
          productBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks product present before handing out the nested builder, so the field is written even
       * if the caller never edits it; the first call moves storage to productBuilder_.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder getProductBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getProductFieldBuilder().getBuilder();
      }
      /**
       * Returns a view without building anything: the nested builder while one is active,
       * otherwise the stored item.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductOrBuilder() {
        if (productBuilder_ != null) {
          return productBuilder_.getMessageOrBuilder();
        } else {
          return product_;
        }
      }
      /**
       * Creates the nested field builder once, seeded with the current item, with this builder as
       * parent for change notifications, and with the current clean state.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
          getProductFieldBuilder() {
        if (productBuilder_ == null) {
          productBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder>(
                  product_,
                  getParentForChildren(),
                  isClean());
          // product_ is cleared so the field builder is the single holder of the value; code that
          // reads product_ directly must check productBuilder_ first.
          product_ = null;
        }
        return productBuilder_;
      }
      
      // optional string fsUrl = 2;
      private java.lang.Object fsUrl_ = "";
      public boolean hasFsUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message getter, this caches the decoded String even when the bytes are not
       * valid UTF-8, so the raw bytes are gone after the first read.
       */
      public String getFsUrl() {
        java.lang.Object ref = fsUrl_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          fsUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with NullPointerException; an empty string is accepted and marks fsUrl
       * present.
       */
      public Builder setFsUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        fsUrl_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's value, the empty string set by initFields, and clears the
       * presence bit.
       */
      public Builder clearFsUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        fsUrl_ = getDefaultInstance().getFsUrl();
        onChanged();
        return this;
      }
      /**
       * Package-private raw-bytes setter; the ByteString is stored without a UTF-8 check and
       * decoded by getFsUrl on first read.
       */
      void setFsUrl(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        fsUrl_ = value;
        onChanged();
      }
      
      // @@protoc_insertion_point(builder_scope:com.nearme.themespace.protocol.response.ProductDetailResponse)
    }
    
    static {
      // The default instance is built once at class load with the noInit constructor and then
      // given empty values; its presence bits stay zero.
      defaultInstance = new ProductDetailResponse(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.nearme.themespace.protocol.response.ProductDetailResponse)
  }
  
  /**
   * Read-only view implemented by both the message and its Builder, so code can read response data
   * from either without building.
   */
  public interface ProductDetailResponseOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // optional .com.nearme.themespace.protocol.response.PublishProductItem product = 1;
    boolean hasProduct();
    com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem getProduct();
    com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductOrBuilder();
    
    // optional string fsUrl = 2;
    boolean hasFsUrl();
    String getFsUrl();
  }
  
  /**
   * Immutable product item with 37 fields. 35 are optional numbers and strings, each with a
   * presence bit; picUrl and hdPicUrl are repeated string lists with no presence bit, and they
   * count as absent when empty.
   */
  public static final class PublishProductItem extends
      com.google.protobuf.GeneratedMessage
      implements PublishProductItemOrBuilder {
    // Use PublishProductItem.newBuilder() to construct.
    private PublishProductItem(Builder builder) {
      // Used only by Builder.buildPartial, which fills every field and both bit masks right after.
      super(builder);
    }
    /**
     * Default-instance constructor; initFields in the static block supplies the values.
     */
    private PublishProductItem(boolean noInit) {}
    
    /**
     * Returned by getDefaultInstance and compared by identity in Builder.mergeFrom to skip merging
     * an empty item.
     */
    private static final PublishProductItem defaultInstance;
    public static PublishProductItem getDefaultInstance() {
      return defaultInstance;
    }
    
    public PublishProductItem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Assigned by the outer static block from the second message type of the file descriptor.
      return ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PublishProductItem_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Maps the 37 property names listed in the static block to this class's accessors for
      // reflective access.
      return ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PublishProductItem_fieldAccessorTable;
    }
    
    /**
     * Presence bits for fields 1 to 7 and 10 to 34 in field order: 0x1 for id up to 0x40 for
     * downSpan, then 0x80 for position up to 0x80000000 for newPrice.
     */
    private int bitField0_;
    /**
     * Presence bits for fields 35 to 37: 0x1 startTime, 0x2 endTime, 0x4 showDate. The Builder
     * numbers these bits differently, and buildPartial translates.
     */
    private int bitField1_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * Bit 0x1 in both the message and the Builder; the first seven fields have the same positions
     * in both, and the later ones are shifted in the Builder.
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns 0 when absent, the same as an explicit 0; hasId tells them apart.
     */
    public long getId() {
      return id_;
    }
    
    // optional int64 masterId = 2;
    public static final int MASTERID_FIELD_NUMBER = 2;
    private long masterId_;
    public boolean hasMasterId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getMasterId() {
      return masterId_;
    }
    
    // optional double price = 3;
    public static final int PRICE_FIELD_NUMBER = 3;
    /**
     * Stored as a double and written as a fixed 8-byte value under tag 25 (field 3, wire type 1).
     */
    private double price_;
    public boolean hasPrice() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public double getPrice() {
      return price_;
    }
    
    // optional int32 payFlag = 4;
    public static final int PAYFLAG_FIELD_NUMBER = 4;
    /**
     * int32 on the wire: a negative payFlag is sign-extended and costs 10 varint bytes plus the
     * tag.
     */
    private int payFlag_;
    public boolean hasPayFlag() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getPayFlag() {
      return payFlag_;
    }
    
    // optional string name = 5;
    public static final int NAME_FIELD_NUMBER = 5;
    /**
     * String or ByteString, with the same lazy conversion as fsUrl in ProductDetailResponse.
     */
    private java.lang.Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Decodes UTF-8 on demand and caches the String only when the bytes are valid, so invalid
     * input still serializes byte for byte as received.
     */
    public String getName() {
      java.lang.Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * Caches the encoded form so the size pass and the write pass encode the name once; e.g. "ab"
     * becomes 2 bytes, and computeBytesSize(5, ...) adds 1 tag byte and 1 length byte for 4 in
     * all.
     */
    private com.google.protobuf.ByteString getNameBytes() {
      java.lang.Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int64 fileSize = 6;
    public static final int FILESIZE_FIELD_NUMBER = 6;
    /**
     * int64 on the wire; a value such as 1000 fits in 2 varint bytes, so the field costs 3 bytes
     * with its tag.
     */
    private long fileSize_;
    public boolean hasFileSize() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getFileSize() {
      return fileSize_;
    }
    
    // optional string downSpan = 7;
    public static final int DOWNSPAN_FIELD_NUMBER = 7;
    private java.lang.Object downSpan_;
    /**
     * Bit 0x40 in both the message and the Builder; it is the last bit the two layouts share.
     */
    public boolean hasDownSpan() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getDownSpan() {
      java.lang.Object ref = downSpan_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          downSpan_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getDownSpanBytes() {
      java.lang.Object ref = downSpan_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        downSpan_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // repeated string picUrl = 8;
    public static final int PICURL_FIELD_NUMBER = 8;
    /**
     * Each element may be a String or a ByteString and is decoded on access. The list comes from
     * the Builder, either wrapped unmodifiable during buildPartial, shared from another message by
     * a merge, or the library's EMPTY list.
     */
    private com.google.protobuf.LazyStringList picUrl_;
    public java.util.List<String>
        getPicUrlList() {
      // Returns the stored list without copying.
      return picUrl_;
    }
    /**
     * An empty list means the field is absent; repeated fields have no has method.
     */
    public int getPicUrlCount() {
      return picUrl_.size();
    }
    /**
     * The index must be in 0 to count-1; List.get throws IndexOutOfBoundsException otherwise.
     */
    public String getPicUrl(int index) {
      return picUrl_.get(index);
    }
    
    // repeated string hdPicUrl = 9;
    public static final int HDPICURL_FIELD_NUMBER = 9;
    /**
     * Second repeated string list, handled like picUrl but as field 9 and with its own Builder
     * copy bit 0x100.
     */
    private com.google.protobuf.LazyStringList hdPicUrl_;
    public java.util.List<String>
        getHdPicUrlList() {
      return hdPicUrl_;
    }
    public int getHdPicUrlCount() {
      return hdPicUrl_.size();
    }
    public String getHdPicUrl(int index) {
      return hdPicUrl_.get(index);
    }
    
    // optional int32 position = 10;
    public static final int POSITION_FIELD_NUMBER = 10;
    private int position_;
    /**
     * Message bit 0x80 but Builder bit 0x200: in the Builder, 0x80 and 0x100 record whether picUrl
     * and hdPicUrl are private copies, so every later field sits two bits higher there, and
     * buildPartial shifts it back.
     */
    public boolean hasPosition() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getPosition() {
      // Returns 0 when absent; use hasPosition to tell that apart from a stored 0.
      return position_;
    }
    
    // optional string fsUrl = 11;
    public static final int FSURL_FIELD_NUMBER = 11;
    /**
     * The item's own fsUrl (field 11) is independent of the response-level fsUrl (field 2); both
     * may be set.
     */
    private java.lang.Object fsUrl_;
    public boolean hasFsUrl() {
      // Message bit 0x100, Builder bit 0x400.
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getFsUrl() {
      java.lang.Object ref = fsUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          fsUrl_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getFsUrlBytes() {
      java.lang.Object ref = fsUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        fsUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 appType = 12;
    public static final int APPTYPE_FIELD_NUMBER = 12;
    private int appType_;
    public boolean hasAppType() {
      // Message bit 0x200, Builder bit 0x800.
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getAppType() {
      return appType_;
    }
    
    // optional int32 categoryId = 13;
    public static final int CATEGORYID_FIELD_NUMBER = 13;
    private int categoryId_;
    public boolean hasCategoryId() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getCategoryId() {
      return categoryId_;
    }
    
    // optional int32 praiseCount = 14;
    public static final int PRAISECOUNT_FIELD_NUMBER = 14;
    private int praiseCount_;
    public boolean hasPraiseCount() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getPraiseCount() {
      return praiseCount_;
    }
    
    // optional string filePath = 15;
    public static final int FILEPATH_FIELD_NUMBER = 15;
    private java.lang.Object filePath_;
    public boolean hasFilePath() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public String getFilePath() {
      java.lang.Object ref = filePath_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          filePath_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getFilePathBytes() {
      java.lang.Object ref = filePath_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        filePath_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 markNum = 16;
    public static final int MARKNUM_FIELD_NUMBER = 16;
    /**
     * Field 16 is the first whose tag needs two bytes (16 << 3 = 128), so even a markNum of 0
     * costs 3 bytes when present.
     */
    private int markNum_;
    public boolean hasMarkNum() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getMarkNum() {
      return markNum_;
    }
    
    // optional string apkVersName = 17;
    public static final int APKVERSNAME_FIELD_NUMBER = 17;
    private java.lang.Object apkVersName_;
    public boolean hasApkVersName() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public String getApkVersName() {
      java.lang.Object ref = apkVersName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          apkVersName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getApkVersNameBytes() {
      java.lang.Object ref = apkVersName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        apkVersName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 tag = 18;
    public static final int TAG_FIELD_NUMBER = 18;
    /**
     * A message field named tag (field 18), separate from the wire tags in the parser; its own
     * wire tag is 144.
     */
    private int tag_;
    public boolean hasTag() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public int getTag() {
      return tag_;
    }
    
    // optional string packageName = 19;
    public static final int PACKAGENAME_FIELD_NUMBER = 19;
    private java.lang.Object packageName_;
    public boolean hasPackageName() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public String getPackageName() {
      java.lang.Object ref = packageName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          packageName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getPackageNameBytes() {
      java.lang.Object ref = packageName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        packageName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 apkVers = 20;
    public static final int APKVERS_FIELD_NUMBER = 20;
    private int apkVers_;
    /**
     * Message bit 0x20000, Builder bit 0x80000.
     */
    public boolean hasApkVers() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public int getApkVers() {
      return apkVers_;
    }
    
    // optional string updateDesc = 21;
    public static final int UPDATEDESC_FIELD_NUMBER = 21;
    private java.lang.Object updateDesc_;
    public boolean hasUpdateDesc() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public String getUpdateDesc() {
      java.lang.Object ref = updateDesc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          updateDesc_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getUpdateDescBytes() {
      java.lang.Object ref = updateDesc_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        updateDesc_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string encryptKey = 22;
    public static final int ENCRYPTKEY_FIELD_NUMBER = 22;
    /**
     * Stored and passed on as an ordinary string field; no code here interprets its content.
     */
    private java.lang.Object encryptKey_;
    public boolean hasEncryptKey() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    public String getEncryptKey() {
      java.lang.Object ref = encryptKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          encryptKey_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getEncryptKeyBytes() {
      java.lang.Object ref = encryptKey_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        encryptKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string addUrl1 = 23;
    public static final int ADDURL1_FIELD_NUMBER = 23;
    private java.lang.Object addUrl1_;
    public boolean hasAddUrl1() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    public String getAddUrl1() {
      java.lang.Object ref = addUrl1_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          addUrl1_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getAddUrl1Bytes() {
      java.lang.Object ref = addUrl1_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        addUrl1_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 needPatch = 24;
    public static final int NEEDPATCH_FIELD_NUMBER = 24;
    private int needPatch_;
    public boolean hasNeedPatch() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    public int getNeedPatch() {
      return needPatch_;
    }
    
    // optional int64 patchSize = 25;
    public static final int PATCHSIZE_FIELD_NUMBER = 25;
    private long patchSize_;
    /**
     * Message bit 0x400000, Builder bit 0x1000000.
     */
    public boolean hasPatchSize() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    public long getPatchSize() {
      return patchSize_;
    }
    
    // optional string patchUrl = 26;
    public static final int PATCHURL_FIELD_NUMBER = 26;
    private java.lang.Object patchUrl_;
    public boolean hasPatchUrl() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    public String getPatchUrl() {
      java.lang.Object ref = patchUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          patchUrl_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getPatchUrlBytes() {
      java.lang.Object ref = patchUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        patchUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 isNew = 27;
    public static final int ISNEW_FIELD_NUMBER = 27;
    private int isNew_;
    /**
     * Stored as the int32 given; message bit 0x1000000, Builder bit 0x4000000.
     */
    public boolean hasIsNew() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    public int getIsNew() {
      return isNew_;
    }
    
    // optional string author = 28;
    public static final int AUTHOR_FIELD_NUMBER = 28;
    private java.lang.Object author_;
    public boolean hasAuthor() {
      return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    public String getAuthor() {
      java.lang.Object ref = author_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          author_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getAuthorBytes() {
      java.lang.Object ref = author_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        author_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string description = 29;
    public static final int DESCRIPTION_FIELD_NUMBER = 29;
    private java.lang.Object description_;
    public boolean hasDescription() {
      return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    public String getDescription() {
      java.lang.Object ref = description_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          description_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getDescriptionBytes() {
      java.lang.Object ref = description_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        description_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int64 releaseTime = 30;
    public static final int RELEASETIME_FIELD_NUMBER = 30;
    private long releaseTime_;
    public boolean hasReleaseTime() {
      return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    public long getReleaseTime() {
      return releaseTime_;
    }
    
    // optional int64 updateTime = 31;
    public static final int UPDATETIME_FIELD_NUMBER = 31;
    private long updateTime_;
    /**
     * Message bit 0x10000000, Builder bit 0x40000000.
     */
    public boolean hasUpdateTime() {
      return ((bitField0_ & 0x10000000) == 0x10000000);
    }
    public long getUpdateTime() {
      return updateTime_;
    }
    
    // optional int32 prePicCount = 32;
    public static final int PREPICCOUNT_FIELD_NUMBER = 32;
    private int prePicCount_;
    /**
     * Message bit 0x20000000; in the Builder this field takes the top bit 0x80000000.
     */
    public boolean hasPrePicCount() {
      return ((bitField0_ & 0x20000000) == 0x20000000);
    }
    public int getPrePicCount() {
      return prePicCount_;
    }
    
    // optional string themeTag = 33;
    public static final int THEMETAG_FIELD_NUMBER = 33;
    private java.lang.Object themeTag_;
    public boolean hasThemeTag() {
      // Message bit 0x40000000; in the Builder this field moves to bitField1_ bit 0x1 because the
      // two list bits push it past 32.
      return ((bitField0_ & 0x40000000) == 0x40000000);
    }
    public String getThemeTag() {
      java.lang.Object ref = themeTag_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          themeTag_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getThemeTagBytes() {
      java.lang.Object ref = themeTag_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        themeTag_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional double newPrice = 34;
    public static final int NEWPRICE_FIELD_NUMBER = 34;
    /**
     * Field 34 is a double: its tag 273 takes 2 bytes, followed by 8 fixed bytes.
     */
    private double newPrice_;
    public boolean hasNewPrice() {
      return ((bitField0_ & 0x80000000) == 0x80000000);
    }
    public double getNewPrice() {
      return newPrice_;
    }
    
    // optional int64 startTime = 35;
    public static final int STARTTIME_FIELD_NUMBER = 35;
    private long startTime_;
    public boolean hasStartTime() {
      // Message bitField1_ bit 0x1, Builder bitField1_ bit 0x4.
      return ((bitField1_ & 0x00000001) == 0x00000001);
    }
    public long getStartTime() {
      return startTime_;
    }
    
    // optional int64 endTime = 36;
    public static final int ENDTIME_FIELD_NUMBER = 36;
    private long endTime_;
    public boolean hasEndTime() {
      // Message bitField1_ bit 0x2, Builder bitField1_ bit 0x8.
      return ((bitField1_ & 0x00000002) == 0x00000002);
    }
    public long getEndTime() {
      return endTime_;
    }
    
    // optional int64 showDate = 37;
    public static final int SHOWDATE_FIELD_NUMBER = 37;
    private long showDate_;
    public boolean hasShowDate() {
      // Message bitField1_ bit 0x4, the highest used; Builder bitField1_ bit 0x10.
      return ((bitField1_ & 0x00000004) == 0x00000004);
    }
    public long getShowDate() {
      return showDate_;
    }
    
    /**
     * Empty values for the default instance only; both lists point to the library's shared EMPTY
     * list.
     */
    private void initFields() {
      id_ = 0L;
      masterId_ = 0L;
      price_ = 0D;
      payFlag_ = 0;
      name_ = "";
      fileSize_ = 0L;
      downSpan_ = "";
      picUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      hdPicUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      position_ = 0;
      fsUrl_ = "";
      appType_ = 0;
      categoryId_ = 0;
      praiseCount_ = 0;
      filePath_ = "";
      markNum_ = 0;
      apkVersName_ = "";
      tag_ = 0;
      packageName_ = "";
      apkVers_ = 0;
      updateDesc_ = "";
      encryptKey_ = "";
      addUrl1_ = "";
      needPatch_ = 0;
      patchSize_ = 0L;
      patchUrl_ = "";
      isNew_ = 0;
      author_ = "";
      description_ = "";
      releaseTime_ = 0L;
      updateTime_ = 0L;
      prePicCount_ = 0;
      themeTag_ = "";
      newPrice_ = 0D;
      startTime_ = 0L;
      endTime_ = 0L;
      showDate_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is checked, so the result is fixed at true and cached.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes fields in field-number order: numbers and strings only when their presence bit is
     * set, list elements whenever the list is non-empty, then unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize before writing; this type has no nested messages, so the call
      // only primes the cache.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, masterId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeDouble(3, price_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, payFlag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Field 5 uses the cached UTF-8 bytes from getNameBytes, so the size pass and the write
        // pass agree.
        output.writeBytes(5, getNameBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, fileSize_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getDownSpanBytes());
      }
      // Each element gets its own tag 66 and length prefix; string lists cannot use packed
      // encoding.
      for (int i = 0; i < picUrl_.size(); i++) {
        output.writeBytes(8, picUrl_.getByteString(i));
      }
      for (int i = 0; i < hdPicUrl_.size(); i++) {
        output.writeBytes(9, hdPicUrl_.getByteString(i));
      }
      // position is written after both lists because writes follow field number, not bit order.
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(10, position_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(11, getFsUrlBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(12, appType_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(13, categoryId_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(14, praiseCount_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(15, getFilePathBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(16, markNum_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(17, getApkVersNameBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeInt32(18, tag_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(19, getPackageNameBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt32(20, apkVers_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(21, getUpdateDescBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeBytes(22, getEncryptKeyBytes());
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeBytes(23, getAddUrl1Bytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeInt32(24, needPatch_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeInt64(25, patchSize_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeBytes(26, getPatchUrlBytes());
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        output.writeInt32(27, isNew_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        output.writeBytes(28, getAuthorBytes());
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        output.writeBytes(29, getDescriptionBytes());
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        output.writeInt64(30, releaseTime_);
      }
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        output.writeInt64(31, updateTime_);
      }
      if (((bitField0_ & 0x20000000) == 0x20000000)) {
        output.writeInt32(32, prePicCount_);
      }
      if (((bitField0_ & 0x40000000) == 0x40000000)) {
        output.writeBytes(33, getThemeTagBytes());
      }
      // Bit 0x80000000 is the int sign bit; the mask test still works because & and == compare all
      // 32 bits.
      if (((bitField0_ & 0x80000000) == 0x80000000)) {
        output.writeDouble(34, newPrice_);
      }
      // Fields 35 to 37 are read from bitField1_.
      if (((bitField1_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(35, startTime_);
      }
      if (((bitField1_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(36, endTime_);
      }
      if (((bitField1_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(37, showDate_);
      }
      // Unknown fields come last, after field 37.
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // E.g. with only id=1 and name="ab" present: computeInt64Size(1, 1) = 1 tag byte + 1 value
      // byte = 2, and computeBytesSize(5, "ab") = 4, so the total is 6 before unknown fields.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // int64 varint: a negative id costs 10 value bytes plus 1 tag byte.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, masterId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, price_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // int32 negatives are sign-extended to 64 bits, so a negative payFlag also costs 10 value
        // bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, payFlag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getNameBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, fileSize_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getDownSpanBytes());
      }
      {
        // Lists are sized as the sum of each element's length prefix plus its bytes, then one tag
        // byte per element; e.g. ["ab", "cde"] gives (1+2)+(1+3) = 7, plus 2 tag bytes = 9.
        int dataSize = 0;
        for (int i = 0; i < picUrl_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeBytesSizeNoTag(picUrl_.getByteString(i));
        }
        size += dataSize;
        // One byte per tag holds because tags 66 and 74 are below 128 and fit in a single varint
        // byte.
        size += 1 * getPicUrlList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < hdPicUrl_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeBytesSizeNoTag(hdPicUrl_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getHdPicUrlList().size();
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, position_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getFsUrlBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, appType_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, categoryId_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(14, praiseCount_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(15, getFilePathBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        // Fields from 16 onward need a 2-byte tag; e.g. markNum 5 costs 2 + 1 = 3 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, markNum_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(17, getApkVersNameBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, tag_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(19, getPackageNameBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, apkVers_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(21, getUpdateDescBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(22, getEncryptKeyBytes());
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(23, getAddUrl1Bytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(24, needPatch_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(25, patchSize_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(26, getPatchUrlBytes());
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(27, isNew_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(28, getAuthorBytes());
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(29, getDescriptionBytes());
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(30, releaseTime_);
      }
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(31, updateTime_);
      }
      if (((bitField0_ & 0x20000000) == 0x20000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(32, prePicCount_);
      }
      if (((bitField0_ & 0x40000000) == 0x40000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(33, getThemeTagBytes());
      }
      if (((bitField0_ & 0x80000000) == 0x80000000)) {
        // Doubles are fixed width: field 34 costs 2 tag bytes + 8 = 10 bytes whatever the value.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(34, newPrice_);
      }
      // Fields 35 to 37: 2-byte tags plus the varint length of each value.
      if (((bitField1_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(35, startTime_);
      }
      if (((bitField1_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(36, endTime_);
      }
      if (((bitField1_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(37, showDate_);
      }
      // Unknown fields kept from parsing are included so the memoized size matches writeTo's
      // output.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Same parse chain as ProductDetailResponse: fresh Builder, merge, then buildParsed.
     */
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when the stream is at its end before a length prefix.
     */
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Each new Builder starts with empty values, EMPTY lists and all bits clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields present in the prototype; its non-empty lists are shared into the
     * empty Builder lists rather than copied.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder linked to a parent for change notification, used when this item is edited inside a
     * ProductDetailResponse builder.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable PublishProductItem. Its bit layout differs from the message: bits 0x80 and 0x100 of
     * bitField0_ flag that picUrl and hdPicUrl are private mutable copies, so fields from position
     * onward are two bits higher, and fields 33 to 37 sit in bitField1_ bits 0x1 to 0x10.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PublishProductItem_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PublishProductItem_fieldAccessorTable;
      }
      
      // Construct using com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      /**
       * Constructor for nested use: the parent receives change notifications from this Builder.
       */
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * No message-typed fields exist here, so there is no nested builder to create even when the
       * flag is on.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field to its empty value and clears every Builder bit, including the two
       * list-copy bits, so the next list edit allocates a fresh copy.
       */
      public Builder clear() {
        // The base clear drops the unknown fields held by the Builder.
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        masterId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        price_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        payFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        fileSize_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        downSpan_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        // The list is replaced by the shared EMPTY list rather than cleared in place, because when
        // the copy bit is clear the list may be shared with a built message.
        picUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        hdPicUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000100);
        position_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        fsUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        appType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        categoryId_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        praiseCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        filePath_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        markNum_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        apkVersName_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        tag_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        packageName_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        apkVers_ = 0;
        bitField0_ = (bitField0_ & ~0x00080000);
        updateDesc_ = "";
        bitField0_ = (bitField0_ & ~0x00100000);
        encryptKey_ = "";
        bitField0_ = (bitField0_ & ~0x00200000);
        addUrl1_ = "";
        bitField0_ = (bitField0_ & ~0x00400000);
        needPatch_ = 0;
        bitField0_ = (bitField0_ & ~0x00800000);
        patchSize_ = 0L;
        bitField0_ = (bitField0_ & ~0x01000000);
        patchUrl_ = "";
        bitField0_ = (bitField0_ & ~0x02000000);
        isNew_ = 0;
        bitField0_ = (bitField0_ & ~0x04000000);
        author_ = "";
        bitField0_ = (bitField0_ & ~0x08000000);
        description_ = "";
        bitField0_ = (bitField0_ & ~0x10000000);
        releaseTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x20000000);
        updateTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x40000000);
        prePicCount_ = 0;
        bitField0_ = (bitField0_ & ~0x80000000);
        themeTag_ = "";
        // themeTag's presence bit lives in bitField1_ in the Builder.
        bitField1_ = (bitField1_ & ~0x00000001);
        newPrice_ = 0D;
        bitField1_ = (bitField1_ & ~0x00000002);
        startTime_ = 0L;
        bitField1_ = (bitField1_ & ~0x00000004);
        endTime_ = 0L;
        bitField1_ = (bitField1_ & ~0x00000008);
        showDate_ = 0L;
        bitField1_ = (bitField1_ & ~0x00000010);
        return this;
      }
      
      /**
       * Snapshots through buildPartial, which also marks the current lists as shared, so neither
       * Builder's later list edits reach the other.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDescriptor();
      }
      
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance();
      }
      
      /**
       * Does not throw for this type because isInitialized always returns true.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem build() {
        com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Turns an initialization failure into the checked exception that the parse methods declare.
       */
      private com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Translates Builder bits into message bits while copying values. Values are copied whether
       * or not their bit is set; the bit alone decides presence.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem buildPartial() {
        com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem result = new com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem(this);
        // The masks are snapshotted for translation; the list bits are read live below because
        // this method changes them.
        int from_bitField0_ = bitField0_;
        int from_bitField1_ = bitField1_;
        int to_bitField0_ = 0;
        int to_bitField1_ = 0;
        // Fields 1 to 7 have the same bit positions in both layouts.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.masterId_ = masterId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.price_ = price_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.payFlag_ = payFlag_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        // String fields are shared in whichever form they hold; both forms are immutable.
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.fileSize_ = fileSize_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.downSpan_ = downSpan_;
        // Reads the live bit: if this Builder owns a mutable copy, the copy is wrapped
        // unmodifiable for the message and the bit is cleared, so the next edit in the Builder
        // copies again instead of changing the message's list.
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          picUrl_ = new com.google.protobuf.UnmodifiableLazyStringList(
              picUrl_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        // The message gets the wrapped copy or, if the bit was clear, the list the Builder already
        // shares.
        result.picUrl_ = picUrl_;
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          hdPicUrl_ = new com.google.protobuf.UnmodifiableLazyStringList(
              hdPicUrl_);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.hdPicUrl_ = hdPicUrl_;
        // From here the Builder bits are two higher: Builder 0x200 (position) becomes message
        // 0x80, Builder 0x400 (fsUrl) becomes 0x100, and so on.
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.position_ = position_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.fsUrl_ = fsUrl_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.appType_ = appType_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.categoryId_ = categoryId_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.praiseCount_ = praiseCount_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.filePath_ = filePath_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.markNum_ = markNum_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.apkVersName_ = apkVersName_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.tag_ = tag_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.packageName_ = packageName_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.apkVers_ = apkVers_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.updateDesc_ = updateDesc_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.encryptKey_ = encryptKey_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.addUrl1_ = addUrl1_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.needPatch_ = needPatch_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.patchSize_ = patchSize_;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.patchUrl_ = patchUrl_;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.isNew_ = isNew_;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.author_ = author_;
        if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.description_ = description_;
        if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
          to_bitField0_ |= 0x08000000;
        }
        result.releaseTime_ = releaseTime_;
        if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
          to_bitField0_ |= 0x10000000;
        }
        result.updateTime_ = updateTime_;
        // Builder 0x80000000 (prePicCount) becomes message 0x20000000.
        if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
          to_bitField0_ |= 0x20000000;
        }
        result.prePicCount_ = prePicCount_;
        // Fields 33 and 34 move from Builder bitField1_ (0x1, 0x2) into message bitField0_
        // (0x40000000, 0x80000000).
        if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x40000000;
        }
        result.themeTag_ = themeTag_;
        if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x80000000;
        }
        result.newPrice_ = newPrice_;
        // Fields 35 to 37 stay in bitField1_ but shift down two places: Builder 0x4, 0x8 and 0x10
        // become message 0x1, 0x2 and 0x4.
        if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
          to_bitField1_ |= 0x00000001;
        }
        result.startTime_ = startTime_;
        if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
          to_bitField1_ |= 0x00000002;
        }
        result.endTime_ = endTime_;
        if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
          to_bitField1_ |= 0x00000004;
        }
        result.showDate_ = showDate_;
        // Both masks are written last, after all values.
        result.bitField0_ = to_bitField0_;
        result.bitField1_ = to_bitField1_;
        // Marks the Builder clean so the next change notifies a parent again.
        onBuilt();
        return result;
      }
      
      /**
       * Other message types are merged through reflection by the base class.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem) {
          return mergeFrom((com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Numbers and strings present in other overwrite this Builder's values; lists are appended.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem other) {
        if (other == com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasMasterId()) {
          setMasterId(other.getMasterId());
        }
        if (other.hasPrice()) {
          setPrice(other.getPrice());
        }
        if (other.hasPayFlag()) {
          setPayFlag(other.getPayFlag());
        }
        // getName decodes other's bytes if needed, so after this the Builder holds a String.
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasFileSize()) {
          setFileSize(other.getFileSize());
        }
        if (other.hasDownSpan()) {
          setDownSpan(other.getDownSpan());
        }
        // Lists concatenate: a Builder holding ["a"] merged with ["b", "c"] ends with ["a", "b",
        // "c"].
        if (!other.picUrl_.isEmpty()) {
          if (picUrl_.isEmpty()) {
            // When this Builder's list is empty, other's list is shared instead of copied, and the
            // copy bit is cleared so any later edit copies it first.
            picUrl_ = other.picUrl_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            // Otherwise the Builder's list is made a private copy before the elements are
            // appended.
            ensurePicUrlIsMutable();
            picUrl_.addAll(other.picUrl_);
          }
          onChanged();
        }
        if (!other.hdPicUrl_.isEmpty()) {
          if (hdPicUrl_.isEmpty()) {
            hdPicUrl_ = other.hdPicUrl_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureHdPicUrlIsMutable();
            hdPicUrl_.addAll(other.hdPicUrl_);
          }
          onChanged();
        }
        if (other.hasPosition()) {
          setPosition(other.getPosition());
        }
        if (other.hasFsUrl()) {
          setFsUrl(other.getFsUrl());
        }
        if (other.hasAppType()) {
          setAppType(other.getAppType());
        }
        if (other.hasCategoryId()) {
          setCategoryId(other.getCategoryId());
        }
        if (other.hasPraiseCount()) {
          setPraiseCount(other.getPraiseCount());
        }
        if (other.hasFilePath()) {
          setFilePath(other.getFilePath());
        }
        if (other.hasMarkNum()) {
          setMarkNum(other.getMarkNum());
        }
        if (other.hasApkVersName()) {
          setApkVersName(other.getApkVersName());
        }
        if (other.hasTag()) {
          setTag(other.getTag());
        }
        if (other.hasPackageName()) {
          setPackageName(other.getPackageName());
        }
        if (other.hasApkVers()) {
          setApkVers(other.getApkVers());
        }
        if (other.hasUpdateDesc()) {
          setUpdateDesc(other.getUpdateDesc());
        }
        if (other.hasEncryptKey()) {
          setEncryptKey(other.getEncryptKey());
        }
        if (other.hasAddUrl1()) {
          setAddUrl1(other.getAddUrl1());
        }
        if (other.hasNeedPatch()) {
          setNeedPatch(other.getNeedPatch());
        }
        if (other.hasPatchSize()) {
          setPatchSize(other.getPatchSize());
        }
        if (other.hasPatchUrl()) {
          setPatchUrl(other.getPatchUrl());
        }
        if (other.hasIsNew()) {
          setIsNew(other.getIsNew());
        }
        if (other.hasAuthor()) {
          setAuthor(other.getAuthor());
        }
        if (other.hasDescription()) {
          setDescription(other.getDescription());
        }
        if (other.hasReleaseTime()) {
          setReleaseTime(other.getReleaseTime());
        }
        if (other.hasUpdateTime()) {
          setUpdateTime(other.getUpdateTime());
        }
        if (other.hasPrePicCount()) {
          setPrePicCount(other.getPrePicCount());
        }
        if (other.hasThemeTag()) {
          setThemeTag(other.getThemeTag());
        }
        if (other.hasNewPrice()) {
          setNewPrice(other.getNewPrice());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasShowDate()) {
          setShowDate(other.getShowDate());
        }
        // Unknown fields from other are added to those already held.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Nothing is required, so the Builder always reports that it can build.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses fields until the end of input or an end-group tag, setting presence bits in the
       * Builder layout.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Unknown fields already held are kept, and new ones are added to them.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // End of input: the collected unknown fields are stored, and onChanged notifies any
            // parent.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // Wire-type mismatches for known numbers, e.g. field 1 sent as length-delimited (tag
            // 10), land here and are kept as unknown fields instead of setting id.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 8 = field 1 << 3 | 0 (varint).
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              masterId_ = input.readInt64();
              break;
            }
            // Tag 25 = field 3 << 3 | 1, a fixed 64-bit double.
            case 25: {
              bitField0_ |= 0x00000004;
              price_ = input.readDouble();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              payFlag_ = input.readInt32();
              break;
            }
            // Tag 42 = field 5 << 3 | 2; the string's raw bytes are stored and decoded on the
            // first getName.
            case 42: {
              bitField0_ |= 0x00000010;
              name_ = input.readBytes();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              fileSize_ = input.readInt64();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              downSpan_ = input.readBytes();
              break;
            }
            // Tag 66 = field 8 << 3 | 2; each occurrence appends one element after the list is
            // made a private copy.
            case 66: {
              ensurePicUrlIsMutable();
              picUrl_.add(input.readBytes());
              break;
            }
            // Tag 74 = field 9 << 3 | 2; appended to hdPicUrl in the same way.
            case 74: {
              ensureHdPicUrlIsMutable();
              hdPicUrl_.add(input.readBytes());
              break;
            }
            // Tag 80 = field 10 << 3 | 0; the Builder bit is 0x200, two above the message's 0x80.
            case 80: {
              bitField0_ |= 0x00000200;
              position_ = input.readInt32();
              break;
            }
            // Tag 90 = field 11 << 3 | 2; Builder bit 0x400.
            case 90: {
              bitField0_ |= 0x00000400;
              fsUrl_ = input.readBytes();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              appType_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              categoryId_ = input.readInt32();
              break;
            }
            case 112: {
              bitField0_ |= 0x00002000;
              praiseCount_ = input.readInt32();
              break;
            }
            case 122: {
              bitField0_ |= 0x00004000;
              filePath_ = input.readBytes();
              break;
            }
            // Tag 128 = field 16 << 3 | 0, the first tag that takes two bytes on the wire.
            case 128: {
              bitField0_ |= 0x00008000;
              markNum_ = input.readInt32();
              break;
            }
            case 138: {
              bitField0_ |= 0x00010000;
              apkVersName_ = input.readBytes();
              break;
            }
            case 144: {
              bitField0_ |= 0x00020000;
              tag_ = input.readInt32();
              break;
            }
            case 154: {
              bitField0_ |= 0x00040000;
              packageName_ = input.readBytes();
              break;
            }
            case 160: {
              bitField0_ |= 0x00080000;
              apkVers_ = input.readInt32();
              break;
            }
            case 170: {
              bitField0_ |= 0x00100000;
              updateDesc_ = input.readBytes();
              break;
            }
            // Tag 178 = field 22 << 3 | 2; stored as raw bytes like every string field.
            case 178: {
              bitField0_ |= 0x00200000;
              encryptKey_ = input.readBytes();
              break;
            }
            case 186: {
              bitField0_ |= 0x00400000;
              addUrl1_ = input.readBytes();
              break;
            }
            case 192: {
              bitField0_ |= 0x00800000;
              needPatch_ = input.readInt32();
              break;
            }
            // Tag 200 = field 25 << 3 | 0.
            case 200: {
              bitField0_ |= 0x01000000;
              patchSize_ = input.readInt64();
              break;
            }
            case 210: {
              bitField0_ |= 0x02000000;
              patchUrl_ = input.readBytes();
              break;
            }
            case 216: {
              bitField0_ |= 0x04000000;
              isNew_ = input.readInt32();
              break;
            }
            case 226: {
              bitField0_ |= 0x08000000;
              author_ = input.readBytes();
              break;
            }
            case 234: {
              bitField0_ |= 0x10000000;
              description_ = input.readBytes();
              break;
            }
            // Tag 240 = field 30 << 3 | 0.
            case 240: {
              bitField0_ |= 0x20000000;
              releaseTime_ = input.readInt64();
              break;
            }
            case 248: {
              bitField0_ |= 0x40000000;
              updateTime_ = input.readInt64();
              break;
            }
            // Field 32 sets the top bit of bitField0_; the remaining fields use bitField1_.
            case 256: {
              bitField0_ |= 0x80000000;
              prePicCount_ = input.readInt32();
              break;
            }
            // Tag 266 = field 33 << 3 | 2; themeTag's bit is bitField1_ 0x1 in the Builder.
            case 266: {
              bitField1_ |= 0x00000001;
              themeTag_ = input.readBytes();
              break;
            }
            // Tag 273 = field 34 << 3 | 1, a fixed 64-bit double.
            case 273: {
              bitField1_ |= 0x00000002;
              newPrice_ = input.readDouble();
              break;
            }
            // Tag 280 = field 35 << 3 | 0; Builder bitField1_ 0x4.
            case 280: {
              bitField1_ |= 0x00000004;
              startTime_ = input.readInt64();
              break;
            }
            case 288: {
              bitField1_ |= 0x00000008;
              endTime_ = input.readInt64();
              break;
            }
            // Tag 296 = field 37 << 3 | 0, the last listed field.
            case 296: {
              bitField1_ |= 0x00000010;
              showDate_ = input.readInt64();
              break;
            }
          }
        }
      }
      
      /**
       * Builder bits: 0x1 to 0x40 for fields 1 to 7, 0x80 and 0x100 for the picUrl and hdPicUrl
       * private-copy flags, and 0x200 to 0x80000000 for fields 10 to 32.
       */
      private int bitField0_;
      /**
       * Builder bits 0x1 to 0x10 for fields 33 to 37.
       */
      private int bitField1_;
      
      // optional int64 id = 1;
      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getId() {
        return id_;
      }
      /**
       * Any long is accepted, including 0, which still marks id present.
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears presence and resets to 0L; a message built afterwards omits field 1.
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 masterId = 2;
      private long masterId_ ;
      public boolean hasMasterId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getMasterId() {
        return masterId_;
      }
      public Builder setMasterId(long value) {
        bitField0_ |= 0x00000002;
        masterId_ = value;
        onChanged();
        return this;
      }
      public Builder clearMasterId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        masterId_ = 0L;
        onChanged();
        return this;
      }
      
      // optional double price = 3;
      private double price_ ;
      public boolean hasPrice() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public double getPrice() {
        return price_;
      }
      /**
       * NaN and infinities are stored as given; the value is written as its raw 8 bytes.
       */
      public Builder setPrice(double value) {
        bitField0_ |= 0x00000004;
        price_ = value;
        onChanged();
        return this;
      }
      public Builder clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000004);
        price_ = 0D;
        onChanged();
        return this;
      }
      
      // optional int32 payFlag = 4;
      private int payFlag_ ;
      public boolean hasPayFlag() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getPayFlag() {
        return payFlag_;
      }
      public Builder setPayFlag(int value) {
        bitField0_ |= 0x00000008;
        payFlag_ = value;
        onChanged();
        return this;
      }
      public Builder clearPayFlag() {
        bitField0_ = (bitField0_ & ~0x00000008);
        payFlag_ = 0;
        onChanged();
        return this;
      }
      
      // optional string name = 5;
      private java.lang.Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Decodes and caches unconditionally, unlike the message getter, which keeps invalid UTF-8
       * bytes.
       */
      public String getName() {
        java.lang.Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null; an empty name is stored and marks the field present.
       */
      public Builder setName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * Takes the empty string from the default instance rather than from a literal.
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000010);
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * Package-private raw-bytes setter; the bytes are stored undecoded and decoded on the first
       * getName.
       */
      void setName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        name_ = value;
        onChanged();
      }
      
      // optional int64 fileSize = 6;
      private long fileSize_ ;
      public boolean hasFileSize() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getFileSize() {
        return fileSize_;
      }
      /**
       * No range check: a negative size is stored and serialized as a 10-byte varint.
       */
      public Builder setFileSize(long value) {
        bitField0_ |= 0x00000020;
        fileSize_ = value;
        onChanged();
        return this;
      }
      public Builder clearFileSize() {
        bitField0_ = (bitField0_ & ~0x00000020);
        fileSize_ = 0L;
        onChanged();
        return this;
      }
      
      // optional string downSpan = 7;
      private java.lang.Object downSpan_ = "";
      public boolean hasDownSpan() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getDownSpan() {
        java.lang.Object ref = downSpan_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          downSpan_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setDownSpan(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        downSpan_ = value;
        onChanged();
        return this;
      }
      public Builder clearDownSpan() {
        bitField0_ = (bitField0_ & ~0x00000040);
        downSpan_ = getDefaultInstance().getDownSpan();
        onChanged();
        return this;
      }
      void setDownSpan(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        downSpan_ = value;
        onChanged();
      }
      
      // repeated string picUrl = 8;
      private com.google.protobuf.LazyStringList picUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write: the first edit after construction, after clear, after a merge that shared
       * another list, or after a build copies the list into a new LazyStringArrayList and sets bit
       * 0x80; later edits reuse that copy.
       */
      private void ensurePicUrlIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          picUrl_ = new com.google.protobuf.LazyStringArrayList(picUrl_);
          bitField0_ |= 0x00000080;
         }
      }
      /**
       * Wraps the list object held at the time of the call; once ensurePicUrlIsMutable swaps in a
       * copy, an earlier view no longer reflects edits.
       */
      public java.util.List<String>
          getPicUrlList() {
        return java.util.Collections.unmodifiableList(picUrl_);
      }
      public int getPicUrlCount() {
        return picUrl_.size();
      }
      /**
       * Returns the decoded String; ByteString elements are decoded on access.
       */
      public String getPicUrl(int index) {
        return picUrl_.get(index);
      }
      /**
       * The index must already exist; List.set throws IndexOutOfBoundsException otherwise.
       */
      public Builder setPicUrl(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensurePicUrlIsMutable();
        picUrl_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * Appends after making the list a private copy.
       */
      public Builder addPicUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensurePicUrlIsMutable();
        picUrl_.add(value);
        onChanged();
        return this;
      }
      /**
       * Makes the list a private copy first, then hands the elements to the base Builder's addAll.
       */
      public Builder addAllPicUrl(
          java.lang.Iterable<String> values) {
        ensurePicUrlIsMutable();
        super.addAll(values, picUrl_);
        onChanged();
        return this;
      }
      /**
       * Returns to the shared EMPTY list and clears the copy bit, so the next add starts a fresh
       * copy.
       */
      public Builder clearPicUrl() {
        picUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }
      /**
       * Raw-bytes variant for already-encoded elements; they are decoded on access.
       */
      void addPicUrl(com.google.protobuf.ByteString value) {
        ensurePicUrlIsMutable();
        picUrl_.add(value);
        onChanged();
      }
      
      // repeated string hdPicUrl = 9;
      private com.google.protobuf.LazyStringList hdPicUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      /**
       * Same copy-on-write rule as picUrl, using bit 0x100.
       */
      private void ensureHdPicUrlIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          hdPicUrl_ = new com.google.protobuf.LazyStringArrayList(hdPicUrl_);
          bitField0_ |= 0x00000100;
         }
      }
      public java.util.List<String>
          getHdPicUrlList() {
        return java.util.Collections.unmodifiableList(hdPicUrl_);
      }
      public int getHdPicUrlCount() {
        return hdPicUrl_.size();
      }
      public String getHdPicUrl(int index) {
        return hdPicUrl_.get(index);
      }
      public Builder setHdPicUrl(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureHdPicUrlIsMutable();
        hdPicUrl_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addHdPicUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureHdPicUrlIsMutable();
        hdPicUrl_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllHdPicUrl(
          java.lang.Iterable<String> values) {
        ensureHdPicUrlIsMutable();
        super.addAll(values, hdPicUrl_);
        onChanged();
        return this;
      }
      /**
       * Same as clearPicUrl, but with bit 0x100.
       */
      public Builder clearHdPicUrl() {
        hdPicUrl_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }
      void addHdPicUrl(com.google.protobuf.ByteString value) {
        ensureHdPicUrlIsMutable();
        hdPicUrl_.add(value);
        onChanged();
      }
      
      // optional int32 position = 10;
      private int position_ ;
      /**
       * Builder bit 0x200; buildPartial maps it to message bit 0x80.
       */
      public boolean hasPosition() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getPosition() {
        return position_;
      }
      public Builder setPosition(int value) {
        bitField0_ |= 0x00000200;
        position_ = value;
        onChanged();
        return this;
      }
      public Builder clearPosition() {
        bitField0_ = (bitField0_ & ~0x00000200);
        position_ = 0;
        onChanged();
        return this;
      }
      
      // optional string fsUrl = 11;
      private java.lang.Object fsUrl_ = "";
      /**
       * Builder bit 0x400, message bit 0x100.
       */
      public boolean hasFsUrl() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getFsUrl() {
        java.lang.Object ref = fsUrl_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          fsUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setFsUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        fsUrl_ = value;
        onChanged();
        return this;
      }
      public Builder clearFsUrl() {
        bitField0_ = (bitField0_ & ~0x00000400);
        fsUrl_ = getDefaultInstance().getFsUrl();
        onChanged();
        return this;
      }
      void setFsUrl(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000400;
        fsUrl_ = value;
        onChanged();
      }
      
      // optional int32 appType = 12;
      private int appType_ ;
      /**
       * Builder bit 0x800, message bit 0x200.
       */
      public boolean hasAppType() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getAppType() {
        return appType_;
      }
      public Builder setAppType(int value) {
        bitField0_ |= 0x00000800;
        appType_ = value;
        onChanged();
        return this;
      }
      public Builder clearAppType() {
        bitField0_ = (bitField0_ & ~0x00000800);
        appType_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 categoryId = 13;
      private int categoryId_ ;
      public boolean hasCategoryId() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getCategoryId() {
        return categoryId_;
      }
      public Builder setCategoryId(int value) {
        bitField0_ |= 0x00001000;
        categoryId_ = value;
        onChanged();
        return this;
      }
      public Builder clearCategoryId() {
        bitField0_ = (bitField0_ & ~0x00001000);
        categoryId_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 praiseCount = 14;
      private int praiseCount_ ;
      /**
       * Builder bit 0x2000, message bit 0x800.
       */
      public boolean hasPraiseCount() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getPraiseCount() {
        return praiseCount_;
      }
      public Builder setPraiseCount(int value) {
        bitField0_ |= 0x00002000;
        praiseCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearPraiseCount() {
        bitField0_ = (bitField0_ & ~0x00002000);
        praiseCount_ = 0;
        onChanged();
        return this;
      }
      
      // optional string filePath = 15;
      private java.lang.Object filePath_ = "";
      public boolean hasFilePath() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public String getFilePath() {
        java.lang.Object ref = filePath_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          filePath_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setFilePath(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        filePath_ = value;
        onChanged();
        return this;
      }
      public Builder clearFilePath() {
        bitField0_ = (bitField0_ & ~0x00004000);
        filePath_ = getDefaultInstance().getFilePath();
        onChanged();
        return this;
      }
      void setFilePath(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00004000;
        filePath_ = value;
        onChanged();
      }
      
      // optional int32 markNum = 16;
      private int markNum_ ;
      /**
       * Builder bit 0x8000, message bit 0x2000.
       */
      public boolean hasMarkNum() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public int getMarkNum() {
        return markNum_;
      }
      public Builder setMarkNum(int value) {
        bitField0_ |= 0x00008000;
        markNum_ = value;
        onChanged();
        return this;
      }
      public Builder clearMarkNum() {
        bitField0_ = (bitField0_ & ~0x00008000);
        markNum_ = 0;
        onChanged();
        return this;
      }
      
      // optional string apkVersName = 17;
      private java.lang.Object apkVersName_ = "";
      public boolean hasApkVersName() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public String getApkVersName() {
        java.lang.Object ref = apkVersName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          apkVersName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setApkVersName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        apkVersName_ = value;
        onChanged();
        return this;
      }
      public Builder clearApkVersName() {
        bitField0_ = (bitField0_ & ~0x00010000);
        apkVersName_ = getDefaultInstance().getApkVersName();
        onChanged();
        return this;
      }
      void setApkVersName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00010000;
        apkVersName_ = value;
        onChanged();
      }
      
      // optional int32 tag = 18;
      private int tag_ ;
      /**
       * Builder bit 0x20000 for field 18, message bit 0x8000.
       */
      public boolean hasTag() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public int getTag() {
        return tag_;
      }
      public Builder setTag(int value) {
        bitField0_ |= 0x00020000;
        tag_ = value;
        onChanged();
        return this;
      }
      public Builder clearTag() {
        bitField0_ = (bitField0_ & ~0x00020000);
        tag_ = 0;
        onChanged();
        return this;
      }
      
      // optional string packageName = 19;
      private java.lang.Object packageName_ = "";
      public boolean hasPackageName() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public String getPackageName() {
        java.lang.Object ref = packageName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          packageName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setPackageName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        packageName_ = value;
        onChanged();
        return this;
      }
      public Builder clearPackageName() {
        bitField0_ = (bitField0_ & ~0x00040000);
        packageName_ = getDefaultInstance().getPackageName();
        onChanged();
        return this;
      }
      void setPackageName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00040000;
        packageName_ = value;
        onChanged();
      }
      
      // optional int32 apkVers = 20;
      private int apkVers_ ;
      public boolean hasApkVers() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      public int getApkVers() {
        return apkVers_;
      }
      public Builder setApkVers(int value) {
        bitField0_ |= 0x00080000;
        apkVers_ = value;
        onChanged();
        return this;
      }
      public Builder clearApkVers() {
        bitField0_ = (bitField0_ & ~0x00080000);
        apkVers_ = 0;
        onChanged();
        return this;
      }
      
      // optional string updateDesc = 21;
      private java.lang.Object updateDesc_ = "";
      public boolean hasUpdateDesc() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      public String getUpdateDesc() {
        java.lang.Object ref = updateDesc_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          updateDesc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setUpdateDesc(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00100000;
        updateDesc_ = value;
        onChanged();
        return this;
      }
      public Builder clearUpdateDesc() {
        bitField0_ = (bitField0_ & ~0x00100000);
        updateDesc_ = getDefaultInstance().getUpdateDesc();
        onChanged();
        return this;
      }
      void setUpdateDesc(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00100000;
        updateDesc_ = value;
        onChanged();
      }
      
      // optional string encryptKey = 22;
      private java.lang.Object encryptKey_ = "";
      /**
       * Builder bit 0x200000, message bit 0x80000.
       */
      public boolean hasEncryptKey() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      public String getEncryptKey() {
        java.lang.Object ref = encryptKey_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          encryptKey_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setEncryptKey(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00200000;
        encryptKey_ = value;
        onChanged();
        return this;
      }
      public Builder clearEncryptKey() {
        bitField0_ = (bitField0_ & ~0x00200000);
        encryptKey_ = getDefaultInstance().getEncryptKey();
        onChanged();
        return this;
      }
      void setEncryptKey(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00200000;
        encryptKey_ = value;
        onChanged();
      }
      
      // optional string addUrl1 = 23;
      private java.lang.Object addUrl1_ = "";
      public boolean hasAddUrl1() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      public String getAddUrl1() {
        java.lang.Object ref = addUrl1_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          addUrl1_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setAddUrl1(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00400000;
        addUrl1_ = value;
        onChanged();
        return this;
      }
      public Builder clearAddUrl1() {
        bitField0_ = (bitField0_ & ~0x00400000);
        addUrl1_ = getDefaultInstance().getAddUrl1();
        onChanged();
        return this;
      }
      void setAddUrl1(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00400000;
        addUrl1_ = value;
        onChanged();
      }
      
      // optional int32 needPatch = 24;
      private int needPatch_ ;
      /**
       * Builder bit 0x800000, message bit 0x200000.
       */
      public boolean hasNeedPatch() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      public int getNeedPatch() {
        return needPatch_;
      }
      public Builder setNeedPatch(int value) {
        bitField0_ |= 0x00800000;
        needPatch_ = value;
        onChanged();
        return this;
      }
      public Builder clearNeedPatch() {
        bitField0_ = (bitField0_ & ~0x00800000);
        needPatch_ = 0;
        onChanged();
        return this;
      }
      
      // optional int64 patchSize = 25;
      private long patchSize_ ;
      public boolean hasPatchSize() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
      public long getPatchSize() {
        return patchSize_;
      }
      public Builder setPatchSize(long value) {
        bitField0_ |= 0x01000000;
        patchSize_ = value;
        onChanged();
        return this;
      }
      public Builder clearPatchSize() {
        bitField0_ = (bitField0_ & ~0x01000000);
        patchSize_ = 0L;
        onChanged();
        return this;
      }
      
      // optional string patchUrl = 26;
      private java.lang.Object patchUrl_ = "";
      /**
       * Builder bit 0x2000000, message bit 0x800000.
       */
      public boolean hasPatchUrl() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
      }
      public String getPatchUrl() {
        java.lang.Object ref = patchUrl_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          patchUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setPatchUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x02000000;
        patchUrl_ = value;
        onChanged();
        return this;
      }
      public Builder clearPatchUrl() {
        bitField0_ = (bitField0_ & ~0x02000000);
        patchUrl_ = getDefaultInstance().getPatchUrl();
        onChanged();
        return this;
      }
      void setPatchUrl(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x02000000;
        patchUrl_ = value;
        onChanged();
      }
      
      // optional int32 isNew = 27;
      private int isNew_ ;
      public boolean hasIsNew() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      public int getIsNew() {
        return isNew_;
      }
      public Builder setIsNew(int value) {
        bitField0_ |= 0x04000000;
        isNew_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsNew() {
        bitField0_ = (bitField0_ & ~0x04000000);
        isNew_ = 0;
        onChanged();
        return this;
      }
      
      // optional string author = 28;
      private java.lang.Object author_ = "";
      public boolean hasAuthor() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
      }
      public String getAuthor() {
        java.lang.Object ref = author_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          author_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setAuthor(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x08000000;
        author_ = value;
        onChanged();
        return this;
      }
      public Builder clearAuthor() {
        bitField0_ = (bitField0_ & ~0x08000000);
        author_ = getDefaultInstance().getAuthor();
        onChanged();
        return this;
      }
      void setAuthor(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x08000000;
        author_ = value;
        onChanged();
      }
      
      // optional string description = 29;
      private java.lang.Object description_ = "";
      public boolean hasDescription() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
      }
      public String getDescription() {
        java.lang.Object ref = description_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          description_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setDescription(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x10000000;
        description_ = value;
        onChanged();
        return this;
      }
      public Builder clearDescription() {
        bitField0_ = (bitField0_ & ~0x10000000);
        description_ = getDefaultInstance().getDescription();
        onChanged();
        return this;
      }
      void setDescription(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x10000000;
        description_ = value;
        onChanged();
      }
      
      // optional int64 releaseTime = 30;
      private long releaseTime_ ;
      public boolean hasReleaseTime() {
        return ((bitField0_ & 0x20000000) == 0x20000000);
      }
      public long getReleaseTime() {
        return releaseTime_;
      }
      public Builder setReleaseTime(long value) {
        bitField0_ |= 0x20000000;
        releaseTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearReleaseTime() {
        bitField0_ = (bitField0_ & ~0x20000000);
        releaseTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 updateTime = 31;
      private long updateTime_ ;
      public boolean hasUpdateTime() {
        return ((bitField0_ & 0x40000000) == 0x40000000);
      }
      public long getUpdateTime() {
        return updateTime_;
      }
      public Builder setUpdateTime(long value) {
        bitField0_ |= 0x40000000;
        updateTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearUpdateTime() {
        bitField0_ = (bitField0_ & ~0x40000000);
        updateTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int32 prePicCount = 32;
      private int prePicCount_ ;
      /**
       * Top bit of bitField0_ in the Builder; message bit 0x20000000.
       */
      public boolean hasPrePicCount() {
        return ((bitField0_ & 0x80000000) == 0x80000000);
      }
      public int getPrePicCount() {
        return prePicCount_;
      }
      public Builder setPrePicCount(int value) {
        // 0x80000000 is a negative int, but the OR and the masked comparison work on all 32 bits,
        // so the bit is set and tested normally.
        bitField0_ |= 0x80000000;
        prePicCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearPrePicCount() {
        bitField0_ = (bitField0_ & ~0x80000000);
        prePicCount_ = 0;
        onChanged();
        return this;
      }
      
      // optional string themeTag = 33;
      private java.lang.Object themeTag_ = "";
      /**
       * First Builder field stored in bitField1_; buildPartial moves it to message bitField0_
       * 0x40000000.
       */
      public boolean hasThemeTag() {
        return ((bitField1_ & 0x00000001) == 0x00000001);
      }
      public String getThemeTag() {
        java.lang.Object ref = themeTag_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          themeTag_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setThemeTag(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000001;
        themeTag_ = value;
        onChanged();
        return this;
      }
      public Builder clearThemeTag() {
        bitField1_ = (bitField1_ & ~0x00000001);
        themeTag_ = getDefaultInstance().getThemeTag();
        onChanged();
        return this;
      }
      void setThemeTag(com.google.protobuf.ByteString value) {
        bitField1_ |= 0x00000001;
        themeTag_ = value;
        onChanged();
      }
      
      // optional double newPrice = 34;
      private double newPrice_ ;
      /**
       * Builder bitField1_ 0x2, message bitField0_ 0x80000000.
       */
      public boolean hasNewPrice() {
        return ((bitField1_ & 0x00000002) == 0x00000002);
      }
      public double getNewPrice() {
        return newPrice_;
      }
      public Builder setNewPrice(double value) {
        bitField1_ |= 0x00000002;
        newPrice_ = value;
        onChanged();
        return this;
      }
      public Builder clearNewPrice() {
        bitField1_ = (bitField1_ & ~0x00000002);
        newPrice_ = 0D;
        onChanged();
        return this;
      }
      
      // optional int64 startTime = 35;
      private long startTime_ ;
      /**
       * Builder bitField1_ 0x4, message bitField1_ 0x1.
       */
      public boolean hasStartTime() {
        return ((bitField1_ & 0x00000004) == 0x00000004);
      }
      public long getStartTime() {
        return startTime_;
      }
      public Builder setStartTime(long value) {
        bitField1_ |= 0x00000004;
        startTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartTime() {
        bitField1_ = (bitField1_ & ~0x00000004);
        startTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 endTime = 36;
      private long endTime_ ;
      /**
       * Builder bitField1_ 0x8, message bitField1_ 0x2.
       */
      public boolean hasEndTime() {
        return ((bitField1_ & 0x00000008) == 0x00000008);
      }
      public long getEndTime() {
        return endTime_;
      }
      public Builder setEndTime(long value) {
        bitField1_ |= 0x00000008;
        endTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearEndTime() {
        bitField1_ = (bitField1_ & ~0x00000008);
        endTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 showDate = 37;
      private long showDate_ ;
      /**
       * Builder bitField1_ 0x10, message bitField1_ 0x4.
       */
      public boolean hasShowDate() {
        return ((bitField1_ & 0x00000010) == 0x00000010);
      }
      public long getShowDate() {
        return showDate_;
      }
      public Builder setShowDate(long value) {
        bitField1_ |= 0x00000010;
        showDate_ = value;
        onChanged();
        return this;
      }
      public Builder clearShowDate() {
        bitField1_ = (bitField1_ & ~0x00000010);
        showDate_ = 0L;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:com.nearme.themespace.protocol.response.PublishProductItem)
    }
    
    static {
      // The default item is built once at class load; all presence bits are zero and both lists
      // are EMPTY.
      defaultInstance = new PublishProductItem(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.nearme.themespace.protocol.response.PublishProductItem)
  }
  
  /**
   * Read-only view shared by PublishProductItem and its Builder; the Builder's list getters return
   * unmodifiable views, while the message returns its stored lists.
   */
  public interface PublishProductItemOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // optional int64 id = 1;
    boolean hasId();
    long getId();
    
    // optional int64 masterId = 2;
    boolean hasMasterId();
    long getMasterId();
    
    // optional double price = 3;
    boolean hasPrice();
    double getPrice();
    
    // optional int32 payFlag = 4;
    boolean hasPayFlag();
    int getPayFlag();
    
    // optional string name = 5;
    boolean hasName();
    String getName();
    
    // optional int64 fileSize = 6;
    boolean hasFileSize();
    long getFileSize();
    
    // optional string downSpan = 7;
    boolean hasDownSpan();
    String getDownSpan();
    
    // repeated string picUrl = 8;
    java.util.List<String> getPicUrlList();
    int getPicUrlCount();
    String getPicUrl(int index);
    
    // repeated string hdPicUrl = 9;
    java.util.List<String> getHdPicUrlList();
    int getHdPicUrlCount();
    String getHdPicUrl(int index);
    
    // optional int32 position = 10;
    boolean hasPosition();
    int getPosition();
    
    // optional string fsUrl = 11;
    boolean hasFsUrl();
    String getFsUrl();
    
    // optional int32 appType = 12;
    boolean hasAppType();
    int getAppType();
    
    // optional int32 categoryId = 13;
    boolean hasCategoryId();
    int getCategoryId();
    
    // optional int32 praiseCount = 14;
    boolean hasPraiseCount();
    int getPraiseCount();
    
    // optional string filePath = 15;
    boolean hasFilePath();
    String getFilePath();
    
    // optional int32 markNum = 16;
    boolean hasMarkNum();
    int getMarkNum();
    
    // optional string apkVersName = 17;
    boolean hasApkVersName();
    String getApkVersName();
    
    // optional int32 tag = 18;
    boolean hasTag();
    int getTag();
    
    // optional string packageName = 19;
    boolean hasPackageName();
    String getPackageName();
    
    // optional int32 apkVers = 20;
    boolean hasApkVers();
    int getApkVers();
    
    // optional string updateDesc = 21;
    boolean hasUpdateDesc();
    String getUpdateDesc();
    
    // optional string encryptKey = 22;
    boolean hasEncryptKey();
    String getEncryptKey();
    
    // optional string addUrl1 = 23;
    boolean hasAddUrl1();
    String getAddUrl1();
    
    // optional int32 needPatch = 24;
    boolean hasNeedPatch();
    int getNeedPatch();
    
    // optional int64 patchSize = 25;
    boolean hasPatchSize();
    long getPatchSize();
    
    // optional string patchUrl = 26;
    boolean hasPatchUrl();
    String getPatchUrl();
    
    // optional int32 isNew = 27;
    boolean hasIsNew();
    int getIsNew();
    
    // optional string author = 28;
    boolean hasAuthor();
    String getAuthor();
    
    // optional string description = 29;
    boolean hasDescription();
    String getDescription();
    
    // optional int64 releaseTime = 30;
    boolean hasReleaseTime();
    long getReleaseTime();
    
    // optional int64 updateTime = 31;
    boolean hasUpdateTime();
    long getUpdateTime();
    
    // optional int32 prePicCount = 32;
    boolean hasPrePicCount();
    int getPrePicCount();
    
    // optional string themeTag = 33;
    boolean hasThemeTag();
    String getThemeTag();
    
    // optional double newPrice = 34;
    boolean hasNewPrice();
    double getNewPrice();
    
    // optional int64 startTime = 35;
    boolean hasStartTime();
    long getStartTime();
    
    // optional int64 endTime = 36;
    boolean hasEndTime();
    long getEndTime();
    
    // optional int64 showDate = 37;
    boolean hasShowDate();
    long getShowDate();
  }
  
  /**
   * Descriptor and accessor-table fields for both messages, assigned once by the static block
   * below and read through the classes' getDescriptor and internalGetFieldAccessorTable.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_PublishProductItem_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_PublishProductItem_fieldAccessorTable;
  
  /**
   * Returns the whole file descriptor, set by the assigner in the static block.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split into string chunks and passed to the library unchanged;
    // reflection reads the field definitions from it, so it must stay consistent with the classes
    // above.
    java.lang.String[] descriptorData = {
      "\n#ProductDetailResponseProtocol.proto\022\'co" +
      "m.nearme.themespace.protocol.response\"t\n" +
      "\025ProductDetailResponse\022L\n\007product\030\001 \001(\013" +
      "2;.com.nearme.themespace.protocol.respon" +
      "se.PublishProductItem\022\r\n\005fsUrl\030\002 \001(\t\"\251\005" +
      "\n\022PublishProductItem\022\n\n\002id\030\001 \001(\003\022\020\n\010mast" +
      "erId\030\002 \001(\003\022\r\n\005price\030\003 \001(\001\022\017\n\007payFlag\030\004 \001" +
      "(\005\022\014\n\004name\030\005 \001(\t\022\020\n\010fileSize\030\006 \001(\003\022\020\n\010dow" +
      "nSpan\030\007 \001(\t\022\016\n\006picUrl\030\010 \003(\t\022\020\n\010hdPicUrl\030" +
      "\t \003(\t\022\020\n\010position\030\n \001(\005\022\r\n\005fsUrl\030\013 \001(\t\022\017",
      "\n\007appType\030\014 \001(\005\022\022\n\ncategoryId\030\r \001(\005\022\023\n\013pr" +
      "aiseCount\030\016 \001(\005\022\020\n\010filePath\030\017 \001(\t\022\017\n\007mark" +
      "Num\030\020 \001(\005\022\023\n\013apkVersName\030\021 \001(\t\022\013\n\003tag\030\022 " +
      "\001(\005\022\023\n\013packageName\030\023 \001(\t\022\017\n\007apkVers\030\024 \001(\005" +
      "\022\022\n\nupdateDesc\030\025 \001(\t\022\022\n\nencryptKey\030\026 \001(\t" +
      "\022\017\n\007addUrl1\030\027 \001(\t\022\021\n\tneedPatch\030\030 \001(\005\022\021\n\tpa" +
      "tchSize\030\031 \001(\003\022\020\n\010patchUrl\030\032 \001(\t\022\r\n\005isNew\030" +
      "\033 \001(\005\022\016\n\006author\030\034 \001(\t\022\023\n\013description\030\035 \001(\t" +
      "\022\023\n\013releaseTime\030\036 \001(\003\022\022\n\nupdateTime\030\037 \001(\003" +
      "\022\023\n\013prePicCount\030  \001(\005\022\020\n\010themeTag\030! \001(\t\022\020",
      "\n\010newPrice\030\" \001(\001\022\021\n\tstartTime\030# \001(\003\022\017\n\007en" +
      "dTime\030$ \001(\003\022\020\n\010showDate\030% \001(\003B\002H\001"
    };
    // Callback run by internalBuildGeneratedFileFrom once the descriptor is parsed; it stores the
    // root and builds the per-message descriptors and accessor tables.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // The index pairs each descriptor with the class given to its accessor table: 0 with
          // ProductDetailResponse, 1 with PublishProductItem.
          internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The property names are matched by position to the descriptor's fields and used to find
          // the has, get and set methods by reflection, so each array must list the fields in
          // descriptor order.
          internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_ProductDetailResponse_descriptor,
              new java.lang.String[] { "Product", "FsUrl", },
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse.class,
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse.Builder.class);
          internal_static_com_nearme_themespace_protocol_response_PublishProductItem_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_nearme_themespace_protocol_response_PublishProductItem_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_PublishProductItem_descriptor,
              new java.lang.String[] { "Id", "MasterId", "Price", "PayFlag", "Name", "FileSize", "DownSpan", "PicUrl", "HdPicUrl", "Position", "FsUrl", "AppType", "CategoryId", "PraiseCount", "FilePath", "MarkNum", "ApkVersName", "Tag", "PackageName", "ApkVers", "UpdateDesc", "EncryptKey", "AddUrl1", "NeedPatch", "PatchSize", "PatchUrl", "IsNew", "Author", "Description", "ReleaseTime", "UpdateTime", "PrePicCount", "ThemeTag", "NewPrice", "StartTime", "EndTime", "ShowDate", },
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.class,
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder.class);
          // Returns no extension registry, so none is registered.
          return null;
        }
      };
    // The empty array means the descriptor depends on no other files; the library parses
    // descriptorData and then calls the assigner.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
