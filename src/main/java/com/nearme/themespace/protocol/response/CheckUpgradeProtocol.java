// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives CheckUpgradeProtocol.proto, beside this file.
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
 * Defines CheckUpgradeRequest as a protocol-buffer message and its Builder. The message holds
 * optional imei, os, screenSize and userId fields and a repeated list of PublishProductItem
 * messages. Data comes in through the Builder setters or through the parseFrom and
 * parseDelimitedFrom methods, which feed the input to Builder.mergeFrom and then call buildParsed.
 * It goes out through writeTo. Each side keeps presence in its own bitField0_ mask, and
 * buildPartial copies the field bits from builder to message. The static block at the end builds
 * the file descriptor and accessor table that getDescriptor and internalGetFieldAccessorTable
 * return, so reflection-based calls depend on that block having run.
 */
public final class CheckUpgradeProtocol {
  /**
   * The private constructor means the outer class is never instantiated; it serves only as a
   * namespace for the message types and the descriptor state.
   */
  private CheckUpgradeProtocol() {}
  /**
   * No extensions are declared, so there is nothing to add to the registry and the body stays
   * empty.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Both the immutable message and its Builder implement this interface, so reading code can take
   * either one without building first.
   */
  public interface CheckUpgradeRequestOrBuilder
      extends MessageOrBuilder {
    
    // optional string imei = 1;
    boolean hasImei();
    String getImei();
    
    // optional int32 os = 2;
    boolean hasOs();
    int getOs();
    
    // optional string screenSize = 3;
    boolean hasScreenSize();
    String getScreenSize();
    
    // optional int32 userId = 4;
    boolean hasUserId();
    int getUserId();
    
    // repeated PublishProductItem productList = 5;
    List<ProductDetailResponseProtocol.PublishProductItem> 
        getProductListList();
    ProductDetailResponseProtocol.PublishProductItem getProductList(int index);
    int getProductListCount();
    List<? extends ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
        getProductListOrBuilderList();
    ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductListOrBuilder(
        int index);
  }
  /**
   * Instances are immutable after buildPartial. Field values, the presence mask and the product
   * list are fixed at build time, and that is what lets the serialized size and the initialization
   * result be cached.
   */
  public static final class CheckUpgradeRequest extends
      GeneratedMessage
      implements CheckUpgradeRequestOrBuilder {
    // Use CheckUpgradeRequest.newBuilder() to construct.
    private CheckUpgradeRequest(Builder builder) {
      super(builder);
    }
    /**
     * Only the static default instance is created through this constructor. Its fields stay null
     * until initFields runs in the static block below.
     */
    private CheckUpgradeRequest(boolean noInit) {}
    
    private static final CheckUpgradeRequest defaultInstance;
    public static CheckUpgradeRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public CheckUpgradeRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_fieldAccessorTable;
    }
    
    /**
     * Presence bits for the optional fields: 0x1 is imei, 0x2 is os, 0x4 is screenSize and 0x8 is
     * userId. The product list has no bit here, because the message treats an empty list as
     * absent.
     */
    private int bitField0_;
    // optional string imei = 1;
    public static final int IMEI_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Parsing stores the raw bytes, and getImei decodes
     * them on first read.
     */
    private Object imei_;
    public boolean hasImei() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getImei() {
      Object ref = imei_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only when the bytes are valid UTF-8. Invalid input is then
        // decoded again on every read, and getImeiBytes still returns the original bytes
        // unchanged.
        if (Internal.isValidUtf8(bs)) {
          imei_ = s;
        }
        return s;
      }
    }
    /**
     * Used by writeTo and getSerializedSize. It caches the encoded bytes in place of the String,
     * so a later getImei decodes again and switches the field back to a String.
     */
    private ByteString getImeiBytes() {
      Object ref = imei_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        imei_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 os = 2;
    public static final int OS_FIELD_NUMBER = 2;
    private int os_;
    public boolean hasOs() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getOs() {
      return os_;
    }
    
    // optional string screenSize = 3;
    public static final int SCREENSIZE_FIELD_NUMBER = 3;
    private Object screenSize_;
    public boolean hasScreenSize() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Converts lazily, the same way getImei does: the String is cached only when the stored bytes
     * are valid UTF-8.
     */
    public String getScreenSize() {
      Object ref = screenSize_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          screenSize_ = s;
        }
        return s;
      }
    }
    private ByteString getScreenSizeBytes() {
      Object ref = screenSize_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        screenSize_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 userId = 4;
    public static final int USERID_FIELD_NUMBER = 4;
    private int userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getUserId() {
      return userId_;
    }
    
    // repeated PublishProductItem productList = 5;
    public static final int PRODUCTLIST_FIELD_NUMBER = 5;
    /**
     * Fixed when the message is built. It is either an empty list, a list wrapped unmodifiable by
     * buildPartial, another message's list adopted in mergeFrom, or the result of the field
     * builder's build. The getters below return it without copying.
     */
    private List<ProductDetailResponseProtocol.PublishProductItem> productList_;
    public List<ProductDetailResponseProtocol.PublishProductItem> getProductListList() {
      return productList_;
    }
    public List<? extends ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
        getProductListOrBuilderList() {
      return productList_;
    }
    public int getProductListCount() {
      return productList_.size();
    }
    public ProductDetailResponseProtocol.PublishProductItem getProductList(int index) {
      return productList_.get(index);
    }
    public ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductListOrBuilder(
        int index) {
      return productList_.get(index);
    }
    
    /**
     * Only the default instance calls this. Messages made by buildPartial get their values from
     * the builder instead.
     */
    private void initFields() {
      imei_ = "";
      os_ = 0;
      screenSize_ = "";
      userId_ = 0;
      productList_ = Collections.emptyList();
    }
    /**
     * -1 means not yet computed and 1 means initialized. No field is required, so the first call
     * stores 1.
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
      // Computing the size first means each product item's size is cached before writeMessage
      // needs it to write that item's length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writing goes through the byte form, so a String imei is encoded once here and then kept
        // as bytes.
        output.writeBytes(1, getImeiBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, os_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getScreenSizeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, userId_);
      }
      // Each item is written with field number 5 as a length-delimited record, in list order. An
      // empty list writes nothing.
      for (int i = 0; i < productList_.size(); i++) {
        output.writeMessage(5, productList_.get(i));
      }
      // Unknown fields kept from parsing are written after the known ones, so fields this class
      // does not recognise survive a parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed. Caching works because a built message's fields never change.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeBytesSize counts the tag, the length prefix and the payload. For imei "abc" that
        // is 1 tag byte + 1 length byte + 3 bytes = 5.
        size += CodedOutputStream
          .computeBytesSize(1, getImeiBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // int32 values are encoded as varints. os = 5 takes 1 tag byte + 1 value byte = 2, while
        // any negative value is sign-extended to a 10-byte varint.
        size += CodedOutputStream
          .computeInt32Size(2, os_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getScreenSizeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, userId_);
      }
      for (int i = 0; i < productList_.size(); i++) {
        // computeMessageSize adds the tag and the varint length prefix to the item's own
        // serialized size, which the item caches.
        size += CodedOutputStream
          .computeMessageSize(5, productList_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization of the message is delegated to the replacement object chosen by
     * GeneratedMessage.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static CheckUpgradeRequest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      // buildParsed reports an uninitialized result as InvalidProtocolBufferException rather than
      // the unchecked exception build throws. Because isInitialized here returns true, that branch
      // is never taken.
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static CheckUpgradeRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static CheckUpgradeRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static CheckUpgradeRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static CheckUpgradeRequest parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static CheckUpgradeRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * mergeDelimitedFrom reads a varint length and then that many bytes. It returns false when the
     * stream ends before the first byte, and this method then returns null instead of an empty
     * message.
     */
    public static CheckUpgradeRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static CheckUpgradeRequest parseDelimitedFrom(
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
    public static CheckUpgradeRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static CheckUpgradeRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * The copy goes through mergeFrom, so only fields whose presence bit is set in the prototype,
     * plus its product list and unknown fields, reach the new builder.
     */
    public static Builder newBuilder(CheckUpgradeRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used when this message sits inside another message's builder. The parent passed here is
     * notified when this builder changes.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of CheckUpgradeRequest. Besides the four presence bits it uses bit 0x10
     * to mean productList_ is a private ArrayList this builder may change. Once
     * productListBuilder_ is created it takes over the list, and productList_ becomes null.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CheckUpgradeRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_fieldAccessorTable;
      }
      
      // Construct using CheckUpgradeRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the GeneratedMessage flag alwaysUseFieldBuilders is set, the builder switches to the
       * RepeatedFieldBuilder right away instead of waiting for the first getProductListBuilder
       * call.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getProductListFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Each field is reset together with its presence bit. If the field builder already exists it
       * is emptied rather than dropped, so productList_ stays null.
       */
      public Builder clear() {
        super.clear();
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        os_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        screenSize_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        if (productListBuilder_ == null) {
          productList_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          productListBuilder_.clear();
        }
        return this;
      }
      
      /**
       * buildPartial has a side effect: it freezes productList_ and clears bit 0x10. The next list
       * edit in this builder therefore copies the list before changing it.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CheckUpgradeRequest.getDescriptor();
      }
      
      public CheckUpgradeRequest getDefaultInstanceForType() {
        return CheckUpgradeRequest.getDefaultInstance();
      }
      
      public CheckUpgradeRequest build() {
        CheckUpgradeRequest result = buildPartial();
        // isInitialized on the message returns true, so this check never throws for this type.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private CheckUpgradeRequest buildParsed()
          throws InvalidProtocolBufferException {
        CheckUpgradeRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * The result shares the builder's String, ByteString and list values without copying them.
       * This works because the builder replaces those references rather than mutating the objects.
       */
      public CheckUpgradeRequest buildPartial() {
        CheckUpgradeRequest result = new CheckUpgradeRequest(this);
        // Only the four presence bits are carried over. Bit 0x10 describes who owns the list
        // inside the builder and means nothing on the message.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when its bit is clear. An unset field still holds the default,
        // so getImei on the message returns the default while hasImei returns false.
        result.imei_ = imei_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.os_ = os_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.screenSize_ = screenSize_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.userId_ = userId_;
        if (productListBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            // The list is wrapped unmodifiable and bit 0x10 is cleared so the message and builder
            // can share it. For example, after adding two items, building, and adding a third,
            // ensureProductListIsMutable copies the two items into a new ArrayList first, and the
            // built message still sees two.
            productList_ = Collections.unmodifiableList(productList_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.productList_ = productList_;
        } else {
          result.productList_ = productListBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // Marks the builder as built, so its next change notifies the parent again.
        onBuilt();
        return result;
      }
      
      /**
       * A message of any other type is merged field by field through reflection in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof CheckUpgradeRequest) {
          return mergeFrom((CheckUpgradeRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(CheckUpgradeRequest other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == CheckUpgradeRequest.getDefaultInstance()) return this;
        // Only fields set in other overwrite this builder; unset ones leave current values alone.
        // For example, merging a message that has only os = 3 into a builder with imei set keeps
        // imei and sets os to 3.
        if (other.hasImei()) {
          setImei(other.getImei());
        }
        if (other.hasOs()) {
          setOs(other.getOs());
        }
        if (other.hasScreenSize()) {
          setScreenSize(other.getScreenSize());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (productListBuilder_ == null) {
          if (!other.productList_.isEmpty()) {
            // When this list is empty, other's immutable list is adopted without copying. Bit 0x10
            // is cleared so the first later edit copies it.
            if (productList_.isEmpty()) {
              productList_ = other.productList_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureProductListIsMutable();
              productList_.addAll(other.productList_);
            }
            onChanged();
          }
        } else {
          if (!other.productList_.isEmpty()) {
            // An empty field builder is dropped and other's list is adopted directly. The field
            // builder is then recreated only if the GeneratedMessage flag demands it.
            if (productListBuilder_.isEmpty()) {
              productListBuilder_.dispose();
              productListBuilder_ = null;
              productList_ = other.productList_;
              bitField0_ = (bitField0_ & ~0x00000010);
              productListBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getProductListFieldBuilder() : null;
            } else {
              productListBuilder_.addAllMessages(other.productList_);
            }
          }
        }
        // Unknown fields from other are merged into this builder's set, not substituted for it.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // The builder starts from the existing unknown fields, so parsing into a non-empty builder
        // adds to them instead of discarding them.
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // A tag is the field number shifted left by three, ORed with the wire type. readTag
          // returns 0 at the end of the input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              // parseUnknownField returns false on an end-group tag, which ends this message. Any
              // other unrecognised field is stored in unknownFields.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // 10 = (1 << 3) | 2: field 1, length-delimited. The raw bytes are stored and decoded
            // only when getImei is called. A repeated occurrence overwrites the earlier one, so
            // the last one wins.
            case 10: {
              bitField0_ |= 0x00000001;
              imei_ = input.readBytes();
              break;
            }
            // 16 = (2 << 3) | 0: field 2 as a varint.
            case 16: {
              bitField0_ |= 0x00000002;
              os_ = input.readInt32();
              break;
            }
            // 26 = (3 << 3) | 2: field 3, length-delimited, kept as raw bytes just like imei.
            case 26: {
              bitField0_ |= 0x00000004;
              screenSize_ = input.readBytes();
              break;
            }
            // 32 = (4 << 3) | 0: field 4 as a varint.
            case 32: {
              bitField0_ |= 0x00000008;
              userId_ = input.readInt32();
              break;
            }
            // 42 = (5 << 3) | 2: field 5. Each occurrence appends one item, so items from several
            // merges add up instead of replacing each other.
            case 42: {
              ProductDetailResponseProtocol.PublishProductItem.Builder subBuilder = ProductDetailResponseProtocol.PublishProductItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // The item is added with buildPartial, so it is not checked for required fields
              // here.
              addProductList(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Uses the same bit layout as the message's mask, plus bit 0x10 for list ownership.
       */
      private int bitField0_;
      
      // optional string imei = 1;
      private Object imei_ = "";
      public boolean hasImei() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike the message's getter, this one stores the decoded String whether or not the bytes
       * are valid UTF-8. Later reads and buildPartial then see that String.
       */
      public String getImei() {
        Object ref = imei_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          imei_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setImei(String value) {
        // Null is rejected; clearImei is the way to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        imei_ = value;
        onChanged();
        return this;
      }
      public Builder clearImei() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Restores the default instance's value and clears the presence bit, so hasImei returns
        // false afterwards.
        imei_ = getDefaultInstance().getImei();
        onChanged();
        return this;
      }
      /**
       * Package-private setter that stores the bytes undecoded, with getImei decoding them later.
       */
      void setImei(ByteString value) {
        bitField0_ |= 0x00000001;
        imei_ = value;
        onChanged();
      }
      
      // optional int32 os = 2;
      private int os_ ;
      public boolean hasOs() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getOs() {
        return os_;
      }
      /**
       * Any value, including 0, sets the presence bit, so an explicit 0 is still written by
       * writeTo while a cleared field is not.
       */
      public Builder setOs(int value) {
        bitField0_ |= 0x00000002;
        os_ = value;
        onChanged();
        return this;
      }
      public Builder clearOs() {
        bitField0_ = (bitField0_ & ~0x00000002);
        os_ = 0;
        onChanged();
        return this;
      }
      
      // optional string screenSize = 3;
      private Object screenSize_ = "";
      public boolean hasScreenSize() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Caches the decoded String unconditionally, the same way getImei does in this builder.
       */
      public String getScreenSize() {
        Object ref = screenSize_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          screenSize_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected; use clearScreenSize to unset the field.
       */
      public Builder setScreenSize(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        screenSize_ = value;
        onChanged();
        return this;
      }
      public Builder clearScreenSize() {
        bitField0_ = (bitField0_ & ~0x00000004);
        screenSize_ = getDefaultInstance().getScreenSize();
        onChanged();
        return this;
      }
      void setScreenSize(ByteString value) {
        bitField0_ |= 0x00000004;
        screenSize_ = value;
        onChanged();
      }
      
      // optional int32 userId = 4;
      private int userId_ ;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getUserId() {
        return userId_;
      }
      /**
       * Like setOs, setting 0 still marks the field as present.
       */
      public Builder setUserId(int value) {
        bitField0_ |= 0x00000008;
        userId_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        userId_ = 0;
        onChanged();
        return this;
      }
      
      // repeated PublishProductItem productList = 5;
      private List<ProductDetailResponseProtocol.PublishProductItem> productList_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first edit after adoption or build copies the shared list into a new
       * ArrayList and sets bit 0x10. Later edits then change that copy in place.
       */
      private void ensureProductListIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          productList_ = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>(productList_);
          bitField0_ |= 0x00000010;
         }
      }
      
      /**
       * Null until getProductListFieldBuilder is first called. After that every list method goes
       * through it, and productList_ is no longer used.
       */
      private RepeatedFieldBuilder<
          ProductDetailResponseProtocol.PublishProductItem, ProductDetailResponseProtocol.PublishProductItem.Builder, ProductDetailResponseProtocol.PublishProductItemOrBuilder> productListBuilder_;
      
      /**
       * Without the field builder this returns a read-only view of the live list, so later edits
       * through this builder show up in it.
       */
      public List<ProductDetailResponseProtocol.PublishProductItem> getProductListList() {
        if (productListBuilder_ == null) {
          return Collections.unmodifiableList(productList_);
        } else {
          return productListBuilder_.getMessageList();
        }
      }
      public int getProductListCount() {
        if (productListBuilder_ == null) {
          return productList_.size();
        } else {
          return productListBuilder_.getCount();
        }
      }
      public ProductDetailResponseProtocol.PublishProductItem getProductList(int index) {
        if (productListBuilder_ == null) {
          return productList_.get(index);
        } else {
          return productListBuilder_.getMessage(index);
        }
      }
      public Builder setProductList(
          int index, ProductDetailResponseProtocol.PublishProductItem value) {
        if (productListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProductListIsMutable();
          productList_.set(index, value);
          onChanged();
        } else {
          productListBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setProductList(
          int index, ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (productListBuilder_ == null) {
          ensureProductListIsMutable();
          // The given builder is built now. Later changes to builderForValue do not reach the
          // stored item.
          productList_.set(index, builderForValue.build());
          onChanged();
        } else {
          productListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addProductList(ProductDetailResponseProtocol.PublishProductItem value) {
        if (productListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProductListIsMutable();
          productList_.add(value);
          onChanged();
        } else {
          productListBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addProductList(
          int index, ProductDetailResponseProtocol.PublishProductItem value) {
        if (productListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProductListIsMutable();
          productList_.add(index, value);
          onChanged();
        } else {
          productListBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addProductList(
          ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (productListBuilder_ == null) {
          ensureProductListIsMutable();
          productList_.add(builderForValue.build());
          onChanged();
        } else {
          productListBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addProductList(
          int index, ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (productListBuilder_ == null) {
          ensureProductListIsMutable();
          productList_.add(index, builderForValue.build());
          onChanged();
        } else {
          productListBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllProductList(
          Iterable<? extends ProductDetailResponseProtocol.PublishProductItem> values) {
        if (productListBuilder_ == null) {
          ensureProductListIsMutable();
          // Every element of values is appended, in iteration order, to the list just made
          // mutable.
          super.addAll(values, productList_);
          onChanged();
        } else {
          productListBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearProductList() {
        if (productListBuilder_ == null) {
          // Returns to the shared empty list and clears ownership, so the next add copies into a
          // fresh ArrayList.
          productList_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          productListBuilder_.clear();
        }
        return this;
      }
      public Builder removeProductList(int index) {
        if (productListBuilder_ == null) {
          ensureProductListIsMutable();
          productList_.remove(index);
          onChanged();
        } else {
          productListBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Calling this switches the builder to the RepeatedFieldBuilder for good, so the returned
       * item builder can be edited in place.
       */
      public ProductDetailResponseProtocol.PublishProductItem.Builder getProductListBuilder(
          int index) {
        return getProductListFieldBuilder().getBuilder(index);
      }
      public ProductDetailResponseProtocol.PublishProductItemOrBuilder getProductListOrBuilder(
          int index) {
        if (productListBuilder_ == null) {
          return productList_.get(index);  } else {
          return productListBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
           getProductListOrBuilderList() {
        if (productListBuilder_ != null) {
          return productListBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(productList_);
        }
      }
      /**
       * Appends a new item builder seeded from the PublishProductItem default instance and returns
       * it for the caller to fill in.
       */
      public ProductDetailResponseProtocol.PublishProductItem.Builder addProductListBuilder() {
        return getProductListFieldBuilder().addBuilder(
            ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance());
      }
      public ProductDetailResponseProtocol.PublishProductItem.Builder addProductListBuilder(
          int index) {
        return getProductListFieldBuilder().addBuilder(
            index, ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance());
      }
      /**
       * Also forces the switch to the field builder.
       */
      public List<ProductDetailResponseProtocol.PublishProductItem.Builder> 
           getProductListBuilderList() {
        return getProductListFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          ProductDetailResponseProtocol.PublishProductItem, ProductDetailResponseProtocol.PublishProductItem.Builder, ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
          getProductListFieldBuilder() {
        // The current list is handed over together with its ownership bit, so the field builder
        // knows whether it must copy before changing the list. Nulling productList_ afterwards
        // keeps a single owner.
        if (productListBuilder_ == null) {
          productListBuilder_ = new RepeatedFieldBuilder<
              ProductDetailResponseProtocol.PublishProductItem, ProductDetailResponseProtocol.PublishProductItem.Builder, ProductDetailResponseProtocol.PublishProductItemOrBuilder>(
                  productList_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          productList_ = null;
        }
        return productListBuilder_;
      }
    }
    
    static {
      // Runs when the class is initialised. The default instance gets its field defaults here,
      // since its constructor skips them.
      defaultInstance = new CheckUpgradeRequest(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * These two fields stay null until the assigner in the static block below fills them in, and
   * getDescriptor and internalGetFieldAccessorTable return them as they are.
   */
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // A serialized file descriptor split across string literals and joined by concatenation. It is
    // passed to the library exactly as written.
    String[] descriptorData = {
      "\n\032CheckUpgradeProtocol.proto\022\'com.nearme" +
      ".themespace.protocol.response\032#ProductDe" +
      "tailResponseProtocol.proto\"\245\001\n\023CheckUpgr" +
      "adeRequest\022\014\n\004imei\030\001 \001(\t\022\n\n\002os\030\002 \001(\005\022\022\n\n" +
      "screenSize\030\003 \001(\t\022\016\n\006userId\030\004 \001(\005\022P\n\013prod" +
      "uctList\030\005 \003(\0132;.com.nearme.themespace.pr" +
      "otocol.response.PublishProductItemB\002H\001"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        // The library calls this once the file descriptor is built. CheckUpgradeRequest is message
        // type 0 in that descriptor.
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The accessor names follow field numbers 1 to 5 in order, and reflection uses each name
          // to find the matching getter, has- and set-methods on the message and Builder classes.
          internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_CheckUpgradeRequest_descriptor,
              new String[] { "Imei", "Os", "ScreenSize", "UserId", "ProductList", },
              CheckUpgradeRequest.class,
              CheckUpgradeRequest.Builder.class);
          // No extensions are declared, so there is no registry to return.
          return null;
        }
      };
    // Passing ProductDetailResponseProtocol.getDescriptor() as a dependency initialises that class
    // first, so the PublishProductItem type referenced by productList can be resolved.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          ProductDetailResponseProtocol.getDescriptor(),
        }, assigner);
  }
  
}
