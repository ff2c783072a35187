// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives ProductListResponseProtocol.proto, beside this file.
package com.nearme.themespace.protocol.response;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the ProductListResponse message type and its descriptor; the static block at the end can
 * only build the descriptor after ProductDetailResponseProtocol's, because the product items' type
 * is declared there.
 */
public final class ProductListResponseProtocol {
  private ProductListResponseProtocol() {}
  /**
   * Nothing is declared as an extension here, so the registry is left as it was.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-side view shared by the message and its builder; products can be read either as built
   * items or as read-only item views.
   */
  public interface ProductListResponseOrBuilder
      extends MessageOrBuilder {
    
    // optional int32 total = 1;
    boolean hasTotal();
    int getTotal();
    
    // repeated PublishProductItem product = 2;
    List<ProductDetailResponseProtocol.PublishProductItem> 
        getProductList();
    ProductDetailResponseProtocol.PublishProductItem getProduct(int index);
    int getProductCount();
    List<? extends ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
        getProductOrBuilderList();
    ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductOrBuilder(
        int index);
    
    // optional string fsUrl = 3;
    boolean hasFsUrl();
    String getFsUrl();
    
    // optional string name = 4;
    boolean hasName();
    String getName();
    
    // optional string pic = 5;
    boolean hasPic();
    String getPic();
    
    // optional string desc = 6;
    boolean hasDesc();
    String getDesc();
  }
  /**
   * Immutable list response made of an optional int32 total, a repeated product item list and four
   * optional strings; it caches its size and initialization result because its fields do not
   * change after build.
   */
  public static final class ProductListResponse extends
      GeneratedMessage
      implements ProductListResponseOrBuilder {
    // Use ProductListResponse.newBuilder() to construct.
    private ProductListResponse(Builder builder) {
      super(builder);
    }
    private ProductListResponse(boolean noInit) {}
    
    /**
     * Assigned once in the static block; Builder.mergeFrom skips a message that is this exact
     * instance.
     */
    private static final ProductListResponse defaultInstance;
    public static ProductListResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public ProductListResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_ProductListResponse_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_ProductListResponse_fieldAccessorTable;
    }
    
    /**
     * Message-side has-bits: total 0x1, fsUrl 0x2, name 0x4, pic 0x8, desc 0x10; the repeated
     * field has no has-bit, and an empty list means no items.
     */
    private int bitField0_;
    // optional int32 total = 1;
    public static final int TOTAL_FIELD_NUMBER = 1;
    private int total_;
    public boolean hasTotal() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getTotal() {
      return total_;
    }
    
    // repeated PublishProductItem product = 2;
    public static final int PRODUCT_FIELD_NUMBER = 2;
    /**
     * Handed over by the builder that produced it; buildPartial wraps a list the builder owned as
     * unmodifiable before the message receives it.
     */
    private List<ProductDetailResponseProtocol.PublishProductItem> product_;
    public List<ProductDetailResponseProtocol.PublishProductItem> getProductList() {
      return product_;
    }
    /**
     * Returns the same list as getProductList, typed as read-only item views.
     */
    public List<? extends ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
        getProductOrBuilderList() {
      return product_;
    }
    public int getProductCount() {
      return product_.size();
    }
    public ProductDetailResponseProtocol.PublishProductItem getProduct(int index) {
      return product_.get(index);
    }
    public ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductOrBuilder(
        int index) {
      return product_.get(index);
    }
    
    // optional string fsUrl = 3;
    public static final int FSURL_FIELD_NUMBER = 3;
    /**
     * Holds either a String or the raw ByteString read off the wire; the getter and getFsUrlBytes
     * convert lazily and cache the form they produce.
     */
    private Object fsUrl_;
    public boolean hasFsUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes on demand; the String replaces the bytes only when they are valid UTF-8, so invalid
     * input keeps its original bytes and is re-serialized unchanged, at the cost of decoding again
     * on each call.
     */
    public String getFsUrl() {
      Object ref = fsUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          fsUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Reverse conversion for writing; it caches the UTF-8 bytes so writeTo and getSerializedSize
     * encode the String only once.
     */
    private ByteString getFsUrlBytes() {
      Object ref = fsUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        fsUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string name = 4;
    public static final int NAME_FIELD_NUMBER = 4;
    /**
     * Same String-or-ByteString caching as fsUrl_, with has-bit 0x4.
     */
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          name_ = s;
        }
        return s;
      }
    }
    private ByteString getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string pic = 5;
    public static final int PIC_FIELD_NUMBER = 5;
    /**
     * Same caching scheme again, with has-bit 0x8.
     */
    private Object pic_;
    public boolean hasPic() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getPic() {
      Object ref = pic_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          pic_ = s;
        }
        return s;
      }
    }
    private ByteString getPicBytes() {
      Object ref = pic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        pic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string desc = 6;
    public static final int DESC_FIELD_NUMBER = 6;
    /**
     * Same caching scheme again, with has-bit 0x10.
     */
    private Object desc_;
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getDesc() {
      Object ref = desc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          desc_ = s;
        }
        return s;
      }
    }
    private ByteString getDescBytes() {
      Object ref = desc_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        desc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * These defaults are applied only to the default instance; the strings start as "" so the
     * getters never meet null there.
     */
    private void initFields() {
      total_ = 0;
      product_ = Collections.emptyList();
      fsUrl_ = "";
      name_ = "";
      pic_ = "";
      desc_ = "";
    }
    /**
     * -1 means not yet computed; there are no required fields at this level, so the first call
     * always stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first also caches each product's size, which writeMessage needs in
      // order to write the length prefix before each item.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, total_);
      }
      // Each product is written as its own field-2 entry in list order; an empty list writes
      // nothing.
      for (int i = 0; i < product_.size(); i++) {
        output.writeMessage(2, product_.get(i));
      }
      // String fields are written as length-delimited bytes through the byte getters, which may
      // switch the stored field to its byte form.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getFsUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getPicBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getDescBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed; caching it is sound because a built message does not
     * change.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, total_);
      }
      // Each item costs a tag byte, a varint length and its body; for example, an item whose body
      // is 20 bytes adds 1 + 1 + 20 = 22.
      for (int i = 0; i < product_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, product_.get(i));
      }
      // Example: fsUrl "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(3, getFsUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(5, getPicBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getDescBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload merges into a fresh builder and finishes with buildParsed, which
     * reports a failed initialization check as InvalidProtocolBufferException.
     */
    public static ProductListResponse parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ProductListResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ProductListResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ProductListResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ProductListResponse parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ProductListResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed message, returning null instead of throwing when
     * mergeDelimitedFrom reports that no message was read.
     */
    public static ProductListResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static ProductListResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static ProductListResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ProductListResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder from the prototype's set fields, items and unknown fields; toBuilder uses
     * it so later edits leave this message as it is.
     */
    public static Builder newBuilder(ProductListResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Called by the library when this message is edited as a sub-message, so the new builder
     * reports its changes to the given parent.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * The builder has its own bit layout, where 0x2 means product_ is a private mutable copy; this
     * shifts every string bit one place higher than in the message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ProductListResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_ProductListResponse_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_ProductListResponse_fieldAccessorTable;
      }
      
      // Construct using ProductListResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag forces field builders, the product RepeatedFieldBuilder is created
       * at once, which sets product_ to null so all list access goes through productBuilder_.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getProductFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field and its has-bit; the items are either replaced by the shared empty
       * list, dropping ownership bit 0x2, or cleared inside the field builder, depending on which
       * one holds them.
       */
      public Builder clear() {
        super.clear();
        total_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (productBuilder_ == null) {
          product_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          productBuilder_.clear();
        }
        fsUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        pic_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        desc_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      
      /**
       * Takes a snapshot with buildPartial and merges it into a new builder, so the clone and this
       * builder share no list they can both mutate.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ProductListResponse.getDescriptor();
      }
      
      public ProductListResponse getDefaultInstanceForType() {
        return ProductListResponse.getDefaultInstance();
      }
      
      /**
       * Unlike buildParsed, a failed initialization check throws UninitializedMessageException
       * directly.
       */
      public ProductListResponse build() {
        ProductListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private ProductListResponse buildParsed()
          throws InvalidProtocolBufferException {
        ProductListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Translates builder bits into message bits and skips 0x2. Example: a builder with total and
       * name set holds 0x1 | 0x8 = 0x9; the result gets 0x1 | 0x4 = 0x5, so the message's hasName,
       * which tests 0x4, is true.
       */
      public ProductListResponse buildPartial() {
        ProductListResponse result = new ProductListResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.total_ = total_;
        // If the builder owns a mutable list, it is wrapped as unmodifiable and ownership is
        // dropped, so the builder's next change copies the list instead of altering the items of
        // the message just built.
        if (productBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            product_ = Collections.unmodifiableList(product_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.product_ = product_;
        } else {
          // In field-builder mode the item list comes from productBuilder_.build().
          result.product_ = productBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.fsUrl_ = fsUrl_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.pic_ = pic_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.desc_ = desc_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Messages of any other type go through the base class's descriptor-driven merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof ProductListResponse) {
          return mergeFrom((ProductListResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Total and the strings are overwritten only when other has them set; products are appended
       * after the existing ones, never replaced.
       */
      public Builder mergeFrom(ProductListResponse other) {
        if (other == ProductListResponse.getDefaultInstance()) return this;
        if (other.hasTotal()) {
          setTotal(other.getTotal());
        }
        if (productBuilder_ == null) {
          if (!other.product_.isEmpty()) {
            // An empty local list simply adopts other's list without copying; clearing 0x2 makes
            // the next change copy it first, so other's list is never modified.
            if (product_.isEmpty()) {
              product_ = other.product_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureProductIsMutable();
              product_.addAll(other.product_);
            }
            onChanged();
          }
        } else {
          if (!other.product_.isEmpty()) {
            // An empty field builder is discarded so other's list can be adopted directly; a new
            // field builder is created only when the library flag forces one.
            if (productBuilder_.isEmpty()) {
              productBuilder_.dispose();
              productBuilder_ = null;
              product_ = other.product_;
              bitField0_ = (bitField0_ & ~0x00000002);
              productBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getProductFieldBuilder() : null;
            } else {
              // Otherwise other's items are appended after the items already held.
              productBuilder_.addAllMessages(other.product_);
            }
          }
        }
        if (other.hasFsUrl()) {
          setFsUrl(other.getFsUrl());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasPic()) {
          setPic(other.getPic());
        }
        if (other.hasDesc()) {
          setDesc(other.getDesc());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until the end of input or an end-group tag; product entries are appended,
       * optional fields keep the last value seen, and unknown fields are collected and stored.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
            case 8: {
              bitField0_ |= 0x00000001;
              total_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited (2 << 3 | 2); each occurrence parses one item
            // into a fresh builder and appends it, so the list follows wire order.
            case 18: {
              ProductDetailResponseProtocol.PublishProductItem.Builder subBuilder = ProductDetailResponseProtocol.PublishProductItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial skips the item's initialization check at this point.
              addProduct(subBuilder.buildPartial());
              break;
            }
            // Tags 26, 34, 42 and 50 are fields 3 to 6 with wire type 2; the raw bytes are stored,
            // and getters decode them only when asked.
            case 26: {
              bitField0_ |= 0x00000004;
              fsUrl_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              name_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              pic_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              desc_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Builder bits: total 0x1, product ownership 0x2, fsUrl 0x4, name 0x8, pic 0x10, desc 0x20.
       */
      private int bitField0_;
      
      // optional int32 total = 1;
      private int total_ ;
      public boolean hasTotal() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getTotal() {
        return total_;
      }
      public Builder setTotal(int value) {
        bitField0_ |= 0x00000001;
        total_ = value;
        onChanged();
        return this;
      }
      /**
       * Zeroing total_ as well as the bit keeps getTotal returning the default after a clear.
       */
      public Builder clearTotal() {
        bitField0_ = (bitField0_ & ~0x00000001);
        total_ = 0;
        onChanged();
        return this;
      }
      
      // repeated PublishProductItem product = 2;
      private List<ProductDetailResponseProtocol.PublishProductItem> product_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first change after adopting a shared or empty list copies it into a new
       * ArrayList and sets 0x2, and later changes reuse that copy.
       */
      private void ensureProductIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          product_ = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>(product_);
          bitField0_ |= 0x00000002;
         }
      }
      
      /**
       * Null until an item builder is requested or forced; once created it owns the items and
       * product_ is null, which is why every product method checks it first.
       */
      private RepeatedFieldBuilder<
          ProductDetailResponseProtocol.PublishProductItem, ProductDetailResponseProtocol.PublishProductItem.Builder, ProductDetailResponseProtocol.PublishProductItemOrBuilder> productBuilder_;
      
      /**
       * Without a field builder, the list is returned wrapped so callers cannot change the
       * builder's items through it.
       */
      public List<ProductDetailResponseProtocol.PublishProductItem> getProductList() {
        if (productBuilder_ == null) {
          return Collections.unmodifiableList(product_);
        } else {
          return productBuilder_.getMessageList();
        }
      }
      public int getProductCount() {
        if (productBuilder_ == null) {
          return product_.size();
        } else {
          return productBuilder_.getCount();
        }
      }
      public ProductDetailResponseProtocol.PublishProductItem getProduct(int index) {
        if (productBuilder_ == null) {
          return product_.get(index);
        } else {
          return productBuilder_.getMessage(index);
        }
      }
      /**
       * Without a field builder, a null item is rejected here, and List.set throws for an index
       * outside 0 to size - 1.
       */
      public Builder setProduct(
          int index, ProductDetailResponseProtocol.PublishProductItem value) {
        if (productBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProductIsMutable();
          product_.set(index, value);
          onChanged();
        } else {
          productBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * The item builder is built at call time, so later changes to builderForValue do not reach
       * this list.
       */
      public Builder setProduct(
          int index, ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (productBuilder_ == null) {
          ensureProductIsMutable();
          product_.set(index, builderForValue.build());
          onChanged();
        } else {
          productBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends to the end; a null item is rejected when no field builder is in use.
       */
      public Builder addProduct(ProductDetailResponseProtocol.PublishProductItem value) {
        if (productBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProductIsMutable();
          product_.add(value);
          onChanged();
        } else {
          productBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts the later items up by one.
       */
      public Builder addProduct(
          int index, ProductDetailResponseProtocol.PublishProductItem value) {
        if (productBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProductIsMutable();
          product_.add(index, value);
          onChanged();
        } else {
          productBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addProduct(
          ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (productBuilder_ == null) {
          ensureProductIsMutable();
          product_.add(builderForValue.build());
          onChanged();
        } else {
          productBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addProduct(
          int index, ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (productBuilder_ == null) {
          ensureProductIsMutable();
          product_.add(index, builderForValue.build());
          onChanged();
        } else {
          productBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies the values into the owned list through the base builder's addAll helper.
       */
      public Builder addAllProduct(
          Iterable<? extends ProductDetailResponseProtocol.PublishProductItem> values) {
        if (productBuilder_ == null) {
          ensureProductIsMutable();
          super.addAll(values, product_);
          onChanged();
        } else {
          productBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Drops the list instead of clearing it in place, because it may still be shared with a
       * built message or with another builder's list.
       */
      public Builder clearProduct() {
        if (productBuilder_ == null) {
          product_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          productBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the item at index and shifts the later items down by one.
       */
      public Builder removeProduct(int index) {
        if (productBuilder_ == null) {
          ensureProductIsMutable();
          product_.remove(index);
          onChanged();
        } else {
          productBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Asking for an item builder switches this builder into field-builder mode for the rest of
       * its life.
       */
      public ProductDetailResponseProtocol.PublishProductItem.Builder getProductBuilder(
          int index) {
        return getProductFieldBuilder().getBuilder(index);
      }
      public ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductOrBuilder(
          int index) {
        if (productBuilder_ == null) {
          return product_.get(index);  } else {
          return productBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
           getProductOrBuilderList() {
        if (productBuilder_ != null) {
          return productBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(product_);
        }
      }
      /**
       * Appends a new default item and returns its builder, whose edits show up in this list.
       */
      public ProductDetailResponseProtocol.PublishProductItem.Builder addProductBuilder() {
        return getProductFieldBuilder().addBuilder(
            ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance());
      }
      public ProductDetailResponseProtocol.PublishProductItem.Builder addProductBuilder(
          int index) {
        return getProductFieldBuilder().addBuilder(
            index, ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance());
      }
      /**
       * Forces field-builder mode and returns a builder for each item in order.
       */
      public List<ProductDetailResponseProtocol.PublishProductItem.Builder> 
           getProductBuilderList() {
        return getProductFieldBuilder().getBuilderList();
      }
      /**
       * Created lazily from the current list; the ownership bit tells it whether it may change
       * product_ in place or must copy it, and getParentForChildren routes item changes back to
       * this builder; product_ is nulled afterwards so no code reads the old list.
       */
      private RepeatedFieldBuilder<
          ProductDetailResponseProtocol.PublishProductItem, ProductDetailResponseProtocol.PublishProductItem.Builder, ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
          getProductFieldBuilder() {
        if (productBuilder_ == null) {
          productBuilder_ = new RepeatedFieldBuilder<
              ProductDetailResponseProtocol.PublishProductItem, ProductDetailResponseProtocol.PublishProductItem.Builder, ProductDetailResponseProtocol.PublishProductItemOrBuilder>(
                  product_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          product_ = null;
        }
        return productBuilder_;
      }
      
      // optional string fsUrl = 3;
      private Object fsUrl_ = "";
      public boolean hasFsUrl() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Unlike the message getter, this one always caches the decoded String, even when the bytes
       * are not valid UTF-8.
       */
      public String getFsUrl() {
        Object ref = fsUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          fsUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected; the String is stored as given and encoded only when the message is
       * serialized.
       */
      public Builder setFsUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        fsUrl_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's value, "", and clears has-bit 0x4.
       */
      public Builder clearFsUrl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        fsUrl_ = getDefaultInstance().getFsUrl();
        onChanged();
        return this;
      }
      /**
       * Package-private setter that stores raw bytes without decoding or checking them.
       */
      void setFsUrl(ByteString value) {
        bitField0_ |= 0x00000004;
        fsUrl_ = value;
        onChanged();
      }
      
      // optional string name = 4;
      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Same caching as getFsUrl, for name under bit 0x8.
       */
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        name_ = value;
        onChanged();
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      void setName(ByteString value) {
        bitField0_ |= 0x00000008;
        name_ = value;
        onChanged();
      }
      
      // optional string pic = 5;
      private Object pic_ = "";
      public boolean hasPic() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Same caching as getFsUrl, for pic under bit 0x10.
       */
      public String getPic() {
        Object ref = pic_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          pic_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setPic(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        pic_ = value;
        onChanged();
        return this;
      }
      public Builder clearPic() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pic_ = getDefaultInstance().getPic();
        onChanged();
        return this;
      }
      void setPic(ByteString value) {
        bitField0_ |= 0x00000010;
        pic_ = value;
        onChanged();
      }
      
      // optional string desc = 6;
      private Object desc_ = "";
      public boolean hasDesc() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Same caching as getFsUrl, for desc under bit 0x20.
       */
      public String getDesc() {
        Object ref = desc_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          desc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setDesc(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        desc_ = value;
        onChanged();
        return this;
      }
      public Builder clearDesc() {
        bitField0_ = (bitField0_ & ~0x00000020);
        desc_ = getDefaultInstance().getDesc();
        onChanged();
        return this;
      }
      void setDesc(ByteString value) {
        bitField0_ |= 0x00000020;
        desc_ = value;
        onChanged();
      }
    }
    
    static {
      // Builds the default instance without a builder; initFields gives it total 0, an empty
      // product list and empty strings, with no has-bits set.
      defaultInstance = new ProductListResponse(true);
      defaultInstance.initFields();
    }
    
  }
  
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_ProductListResponse_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_ProductListResponse_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data for this message type; it is parsed together with the dependency
    // listed below.
    String[] descriptorData = {
      "\n!ProductListResponseProtocol.proto\022\'com" +
      ".nearme.themespace.protocol.response\032#Pr" +
      "oductDetailResponseProtocol.proto\"\252\001\n\023Pr" +
      "oductListResponse\022\r\n\005total\030\001 \001(\005\022L\n\007prod" +
      "uct\030\002 \003(\0132;.com.nearme.themespace.protoc" +
      "ol.response.PublishProductItem\022\r\n\005fsUrl\030" +
      "\003 \001(\t\022\014\n\004name\030\004 \001(\t\022\013\n\003pic\030\005 \001(\t\022\014\n\004desc" +
      "\030\006 \001(\tB\002H\001"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // The descriptor declares a single message type, so index 0 is ProductListResponse.
          internal_static_com_nearme_themespace_protocol_response_ProductListResponse_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names follow field order and must match the accessor suffixes, because the table
          // finds getTotal, getProductList and the other accessors reflectively by name.
          internal_static_com_nearme_themespace_protocol_response_ProductListResponse_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_ProductListResponse_descriptor,
              new String[] { "Total", "Product", "FsUrl", "Name", "Pic", "Desc", },
              ProductListResponse.class,
              ProductListResponse.Builder.class);
          return null;
        }
      };
    // The dependency array must hold the descriptor of the file that declares PublishProductItem;
    // calling its getDescriptor here also makes that class initialize first.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          ProductDetailResponseProtocol.getDescriptor(),
        }, assigner);
  }
  
}
