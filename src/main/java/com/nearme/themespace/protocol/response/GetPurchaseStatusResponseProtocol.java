/*
 * Defines a protocol buffer message of twelve optional fields: two 64-bit integers, six 32-bit
 * integers and four strings, describing the status of a purchase. It also provides the Builder
 * that creates and parses it. Data enters through the parseFrom overloads or the setters. Each of
 * these feeds a Builder, which buildPartial copies into an immutable message. writeTo and
 * getSerializedSize encode that message back out. The message and the Builder each track which
 * fields are present in their own bitField0_ bit mask. The static block at the end must build the
 * file descriptor before any reflection-based call (getDescriptor, the field accessor table) can
 * work.
 */
package com.nearme.themespace.protocol.response;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageOrBuilder;

public final class GetPurchaseStatusResponseProtocol {
  private GetPurchaseStatusResponseProtocol() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so callers can read the presence flags
   * and values of either one without knowing which they hold. Each has method reports whether the
   * field was explicitly set. Each getter returns the field's default when it was not set.
   */
  public interface PurchaseStatusResponseOrBuilder
      extends MessageOrBuilder {
    
    // optional int64 productId = 1;
    boolean hasProductId();
    long getProductId();
    
    // optional string orderNum = 2;
    boolean hasOrderNum();
    String getOrderNum();
    
    // optional string callback = 3;
    boolean hasCallback();
    String getCallback();
    
    // optional int32 scoreStatus = 4;
    boolean hasScoreStatus();
    int getScoreStatus();
    
    // optional int32 purchaseCost = 5;
    boolean hasPurchaseCost();
    int getPurchaseCost();
    
    // optional int32 userStatus = 6;
    boolean hasUserStatus();
    int getUserStatus();
    
    // optional string remark = 7;
    boolean hasRemark();
    String getRemark();
    
    // optional int32 scoreCost = 8;
    boolean hasScoreCost();
    int getScoreCost();
    
    // optional int32 scoreBalance = 9;
    boolean hasScoreBalance();
    int getScoreBalance();
    
    // optional int32 tenpayStatus = 10;
    boolean hasTenpayStatus();
    int getTenpayStatus();
    
    // optional string tokenStatus = 11;
    boolean hasTokenStatus();
    String getTokenStatus();
    
    // optional int64 masterId = 12;
    boolean hasMasterId();
    long getMasterId();
  }
  /**
   * Immutable message holding the twelve fields. Instances come from the Builder or from the
   * parseFrom overloads, and the shared default instance has no fields set.
   */
  public static final class PurchaseStatusResponse extends
      GeneratedMessage
      implements PurchaseStatusResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use PurchaseStatusResponse.newBuilder() to construct.
    private PurchaseStatusResponse(Builder builder) {
      // Only hands the builder to the superclass, which takes over its unknown fields; the field
      // values and presence bits are assigned afterwards by Builder.buildPartial.
      super(builder);
    }
    /**
     * Leaves every field at its Java default; the static block at the end then calls initFields on
     * the single instance made this way.
     */
    private PurchaseStatusResponse(boolean noInit) {}
    
    /**
     * Shared empty message returned for getDefaultInstance. Its bitField0_ stays 0, so every has
     * method on it returns false, and Builder.mergeFrom uses identity with it as a shortcut.
     */
    private static final PurchaseStatusResponse defaultInstance;
    public static PurchaseStatusResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public PurchaseStatusResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GetPurchaseStatusResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GetPurchaseStatusResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_fieldAccessorTable;
    }
    
    /**
     * Presence mask, with field number n mapped to bit 1 << (n - 1). For example, productId (field
     * 1) is 0x1, remark (field 7) is 0x40 and masterId (field 12) is 0x800. Only bits 0 through 11
     * are used.
     */
    private int bitField0_;
    // optional int64 productId = 1;
    public static final int PRODUCTID_FIELD_NUMBER = 1;
    private long productId_;
    public boolean hasProductId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getProductId() {
      return productId_;
    }
    
    // optional string orderNum = 2;
    public static final int ORDERNUM_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a com.google.protobuf.ByteString. Parsing stores raw bytes, and the
     * accessors below swap the representation on demand.
     */
    private Object orderNum_;
    public boolean hasOrderNum() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns the stored String directly. Otherwise it decodes the bytes as UTF-8, which replaces
     * malformed sequences, so the returned text may differ from the wire bytes.
     */
    public String getOrderNum() {
      Object ref = orderNum_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded String only when the bytes are valid UTF-8. Invalid input stays as a
        // ByteString, so re-serializing the message writes the original bytes rather than the
        // replacement characters.
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          orderNum_ = s;
        }
        return s;
      }
    }
    /**
     * Encoding-side counterpart of getOrderNum, used by writeTo and getSerializedSize. It encodes
     * a String once and caches the ByteString, so the size pass and the write pass reuse the same
     * bytes.
     */
    private com.google.protobuf.ByteString getOrderNumBytes() {
      Object ref = orderNum_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        orderNum_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string callback = 3;
    public static final int CALLBACK_FIELD_NUMBER = 3;
    private Object callback_;
    public boolean hasCallback() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Same lazy String/ByteString conversion as getOrderNum, applied to callback_.
     */
    public String getCallback() {
      Object ref = callback_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          callback_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getCallbackBytes() {
      Object ref = callback_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        callback_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 scoreStatus = 4;
    public static final int SCORESTATUS_FIELD_NUMBER = 4;
    private int scoreStatus_;
    public boolean hasScoreStatus() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getScoreStatus() {
      return scoreStatus_;
    }
    
    // optional int32 purchaseCost = 5;
    public static final int PURCHASECOST_FIELD_NUMBER = 5;
    private int purchaseCost_;
    public boolean hasPurchaseCost() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getPurchaseCost() {
      return purchaseCost_;
    }
    
    // optional int32 userStatus = 6;
    public static final int USERSTATUS_FIELD_NUMBER = 6;
    private int userStatus_;
    public boolean hasUserStatus() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getUserStatus() {
      return userStatus_;
    }
    
    // optional string remark = 7;
    public static final int REMARK_FIELD_NUMBER = 7;
    private Object remark_;
    public boolean hasRemark() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * Same lazy conversion as getOrderNum, applied to remark_; invalid UTF-8 keeps the raw bytes
     * cached.
     */
    public String getRemark() {
      Object ref = remark_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          remark_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getRemarkBytes() {
      Object ref = remark_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        remark_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 scoreCost = 8;
    public static final int SCORECOST_FIELD_NUMBER = 8;
    private int scoreCost_;
    public boolean hasScoreCost() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getScoreCost() {
      return scoreCost_;
    }
    
    // optional int32 scoreBalance = 9;
    public static final int SCOREBALANCE_FIELD_NUMBER = 9;
    private int scoreBalance_;
    public boolean hasScoreBalance() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getScoreBalance() {
      return scoreBalance_;
    }
    
    // optional int32 tenpayStatus = 10;
    public static final int TENPAYSTATUS_FIELD_NUMBER = 10;
    private int tenpayStatus_;
    public boolean hasTenpayStatus() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getTenpayStatus() {
      return tenpayStatus_;
    }
    
    // optional string tokenStatus = 11;
    public static final int TOKENSTATUS_FIELD_NUMBER = 11;
    private Object tokenStatus_;
    public boolean hasTokenStatus() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * Same lazy conversion as getOrderNum, applied to tokenStatus_.
     */
    public String getTokenStatus() {
      Object ref = tokenStatus_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          tokenStatus_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getTokenStatusBytes() {
      Object ref = tokenStatus_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        tokenStatus_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int64 masterId = 12;
    public static final int MASTERID_FIELD_NUMBER = 12;
    private long masterId_;
    public boolean hasMasterId() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getMasterId() {
      return masterId_;
    }
    
    /**
     * Sets the Java-level defaults: 0 for numbers and the empty string for text. It does not touch
     * bitField0_, so a value set here is still reported as absent by the has methods.
     */
    private void initFields() {
      productId_ = 0L;
      orderNum_ = "";
      callback_ = "";
      scoreStatus_ = 0;
      purchaseCost_ = 0;
      userStatus_ = 0;
      remark_ = "";
      scoreCost_ = 0;
      scoreBalance_ = 0;
      tenpayStatus_ = 0;
      tokenStatus_ = "";
      masterId_ = 0L;
    }
    /**
     * Tri-state cache: -1 means not yet checked and 1 means initialized. No code path here stores
     * 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes only the fields whose presence bit is set, in ascending field number order, followed
     * by any unknown fields kept from parsing. An unset field is omitted even if its value is
     * non-zero.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Computes and caches the total size before any bytes are written. This call is also what
      // converts String fields to their cached ByteString form, ahead of the write calls that need
      // those bytes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, productId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getOrderNumBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getCallbackBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, scoreStatus_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, purchaseCost_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, userStatus_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getRemarkBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, scoreCost_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, scoreBalance_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, tenpayStatus_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getTokenStatusBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(12, masterId_);
      }
      // Re-emits fields that were read but not recognised, so they pass through a parse and write
      // round trip unchanged.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Cached encoded length; -1 means not yet computed. Caching is sound because the field values
     * of a built message are not reassigned, and converting a string field between String and
     * ByteString does not change its length.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums the tag and value sizes of each present field. Example: only productId = 300 set gives
     * a 1-byte tag (8) plus a 2-byte varint, so 3, plus 0 for empty unknown fields. A negative
     * int32 such as purchaseCost = -1 costs 1 + 10 bytes, because it is sign-extended to 64 bits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, productId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getOrderNumBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getCallbackBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, scoreStatus_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, purchaseCost_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, userStatus_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getRemarkBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, scoreCost_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, scoreBalance_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, tenpayStatus_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getTokenStatusBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(12, masterId_);
      }
      // Unknown fields count toward the size so that the cached total matches what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization goes through the superclass replacement object instead of this class's
     * fields.
     */
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload creates a fresh Builder, merges the whole input into it, then
     * builds. Malformed input surfaces as InvalidProtocolBufferException from the merge step.
     */
    public static PurchaseStatusResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static PurchaseStatusResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static PurchaseStatusResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static PurchaseStatusResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static PurchaseStatusResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static PurchaseStatusResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a length prefix followed by exactly that many bytes, so several messages can share one
     * stream.
     */
    public static PurchaseStatusResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        // Null signals that mergeDelimitedFrom found no further message on the stream, so loops
        // reading delimited messages must check for it.
        return null;
      }
    }
    public static PurchaseStatusResponse parseDelimitedFrom(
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
    public static PurchaseStatusResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static PurchaseStatusResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Each call returns a new, independent Builder with no fields set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds a new builder with every field present in prototype, plus its unknown fields; the
     * prototype itself is not changed.
     */
    public static Builder newBuilder(PurchaseStatusResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Creates a builder tied to a parent builder, so that edits to it can notify that parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the message, with its own bitField0_ and field copies. Setters set
     * the presence bit and call onChanged. Clear methods drop the bit and restore the default.
     * build and buildPartial copy the current state into a new message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements PurchaseStatusResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return GetPurchaseStatusResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GetPurchaseStatusResponseProtocol.internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_fieldAccessorTable;
      }
      
      // Construct using com.nearme.themespace.protocol.response.GetPurchaseStatusResponseProtocol.PurchaseStatusResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (PurchaseStatusResponse.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field to its default and drops its presence bit, then returns the same builder
       * for chaining. Unknown fields are reset by super.clear.
       */
      public Builder clear() {
        super.clear();
        productId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        orderNum_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        callback_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        scoreStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        purchaseCost_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        userStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        remark_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        scoreCost_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        scoreBalance_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        tenpayStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        tokenStatus_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        masterId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }
      
      /**
       * Copies this builder by building a partial message from it and merging that into a fresh
       * builder, so presence bits and unknown fields carry over.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PurchaseStatusResponse.getDescriptor();
      }
      
      public PurchaseStatusResponse getDefaultInstanceForType() {
        return PurchaseStatusResponse.getDefaultInstance();
      }
      
      /**
       * The isInitialized check cannot fail here, because the message has no required fields.
       */
      public PurchaseStatusResponse build() {
        PurchaseStatusResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the parse paths. It reports an uninitialized result as a parse error rather than
       * an unchecked exception, though with no required fields that does not happen.
       */
      private PurchaseStatusResponse buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        PurchaseStatusResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies every value across whether or not it was set. Only the presence bits decide what
       * the result reports and serializes. String fields are shared by reference, which is
       * acceptable because String and ByteString are immutable.
       */
      public PurchaseStatusResponse buildPartial() {
        PurchaseStatusResponse result = new PurchaseStatusResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Unset fields still hold their defaults (0 or the empty string), because clear and the
        // clear methods restore them, so copying them is harmless.
        result.productId_ = productId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.orderNum_ = orderNum_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.callback_ = callback_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.scoreStatus_ = scoreStatus_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.purchaseCost_ = purchaseCost_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.userStatus_ = userStatus_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.remark_ = remark_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.scoreCost_ = scoreCost_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.scoreBalance_ = scoreBalance_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.tenpayStatus_ = tenpayStatus_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.tokenStatus_ = tokenStatus_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.masterId_ = masterId_;
        // Presence is copied bit for bit. For example, a builder mask of 0x41 gives a result whose
        // only present fields are productId and remark.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Fast path for the same message type; any other Message type is merged field by field by
       * the superclass through reflection.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof PurchaseStatusResponse) {
          return mergeFrom((PurchaseStatusResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Each field present in other overwrites this builder's value and sets its bit. Fields
       * absent in other keep their current values here, so merging acts as an overlay, not a
       * replacement.
       */
      public Builder mergeFrom(PurchaseStatusResponse other) {
        // Merging the empty default instance changes nothing, so this returns early and skips the
        // per-field checks.
        if (other == PurchaseStatusResponse.getDefaultInstance()) return this;
        if (other.hasProductId()) {
          setProductId(other.getProductId());
        }
        if (other.hasOrderNum()) {
          setOrderNum(other.getOrderNum());
        }
        if (other.hasCallback()) {
          setCallback(other.getCallback());
        }
        if (other.hasScoreStatus()) {
          setScoreStatus(other.getScoreStatus());
        }
        if (other.hasPurchaseCost()) {
          setPurchaseCost(other.getPurchaseCost());
        }
        if (other.hasUserStatus()) {
          setUserStatus(other.getUserStatus());
        }
        if (other.hasRemark()) {
          setRemark(other.getRemark());
        }
        if (other.hasScoreCost()) {
          setScoreCost(other.getScoreCost());
        }
        if (other.hasScoreBalance()) {
          setScoreBalance(other.getScoreBalance());
        }
        if (other.hasTenpayStatus()) {
          setTenpayStatus(other.getTenpayStatus());
        }
        if (other.hasTokenStatus()) {
          setTokenStatus(other.getTokenStatus());
        }
        if (other.hasMasterId()) {
          setMasterId(other.getMasterId());
        }
        // Appends other's unknown fields to this builder's unknown fields instead of replacing
        // them.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No field is required, so a builder in any state can be built.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tag and value pairs until the input ends. Each tag is the field number shifted left
       * by 3, combined with the wire type. A field that appears more than once keeps its last
       * value.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already held, so merging a second input keeps those from
        // the first.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the end of the input, so the collected unknown fields are stored
            // and the merge finishes.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              // Tags not matched below, including a known field number sent with an unexpected
              // wire type, are stored as unknown fields. A false return, as for an end-group tag,
              // stops parsing at this point.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0 (varint), since (1 << 3) | 0 = 8. Tag 18 below is
            // field 2 with wire type 2, since (2 << 3) | 2 = 18.
            case 8: {
              bitField0_ |= 0x00000001;
              productId_ = input.readInt64();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Stores raw bytes without UTF-8 validation. Decoding is deferred to getOrderNum,
              // and a malformed value is never rejected here.
              orderNum_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              callback_ = input.readBytes();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              scoreStatus_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              purchaseCost_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              userStatus_ = input.readInt32();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              remark_ = input.readBytes();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              scoreCost_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              scoreBalance_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              tenpayStatus_ = input.readInt32();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              tokenStatus_ = input.readBytes();
              break;
            }
            // Tag 96 is field 12 as a varint, since 12 << 3 = 96, and it sets the highest presence
            // bit in use, 0x800.
            case 96: {
              bitField0_ |= 0x00000800;
              masterId_ = input.readInt64();
              break;
            }
          }
        }
      }
      
      /**
       * Builder's own presence mask, with the same bit layout as the message's bitField0_;
       * buildPartial copies it across.
       */
      private int bitField0_;
      
      // optional int64 productId = 1;
      private long productId_ ;
      public boolean hasProductId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getProductId() {
        return productId_;
      }
      /**
       * Setting a value, even 0, marks the field present, so it will be serialized and reported by
       * hasProductId.
       */
      public Builder setProductId(long value) {
        bitField0_ |= 0x00000001;
        productId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears presence and resets the value to 0, so a later buildPartial gives a message whose
       * hasProductId is false.
       */
      public Builder clearProductId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        productId_ = 0L;
        onChanged();
        return this;
      }
      
      // optional string orderNum = 2;
      private Object orderNum_ = "";
      public boolean hasOrderNum() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Converts the stored bytes to a String and caches it without checking UTF-8 validity,
       * unlike the message getter. Once read, a malformed value can no longer be re-serialized as
       * its original bytes.
       */
      public String getOrderNum() {
        Object ref = orderNum_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          orderNum_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with NullPointerException before touching the presence bit, so a failed call
       * leaves the builder unchanged.
       */
      public Builder setOrderNum(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        orderNum_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets the value to the default instance's orderNum, which initFields set to the empty
       * string.
       */
      public Builder clearOrderNum() {
        bitField0_ = (bitField0_ & ~0x00000002);
        orderNum_ = getDefaultInstance().getOrderNum();
        onChanged();
        return this;
      }
      /**
       * Package-private setter storing raw bytes with no null check or UTF-8 check. Callers must
       * pass a non-null value.
       */
      void setOrderNum(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        orderNum_ = value;
        onChanged();
      }
      
      // optional string callback = 3;
      private Object callback_ = "";
      public boolean hasCallback() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getCallback() {
        Object ref = callback_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          callback_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Follows the same rules as setOrderNum: null throws before any state changes.
       */
      public Builder setCallback(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        callback_ = value;
        onChanged();
        return this;
      }
      public Builder clearCallback() {
        bitField0_ = (bitField0_ & ~0x00000004);
        callback_ = getDefaultInstance().getCallback();
        onChanged();
        return this;
      }
      void setCallback(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        callback_ = value;
        onChanged();
      }
      
      // optional int32 scoreStatus = 4;
      private int scoreStatus_ ;
      public boolean hasScoreStatus() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getScoreStatus() {
        return scoreStatus_;
      }
      public Builder setScoreStatus(int value) {
        bitField0_ |= 0x00000008;
        scoreStatus_ = value;
        onChanged();
        return this;
      }
      public Builder clearScoreStatus() {
        bitField0_ = (bitField0_ & ~0x00000008);
        scoreStatus_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 purchaseCost = 5;
      private int purchaseCost_ ;
      public boolean hasPurchaseCost() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getPurchaseCost() {
        return purchaseCost_;
      }
      public Builder setPurchaseCost(int value) {
        bitField0_ |= 0x00000010;
        purchaseCost_ = value;
        onChanged();
        return this;
      }
      public Builder clearPurchaseCost() {
        bitField0_ = (bitField0_ & ~0x00000010);
        purchaseCost_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 userStatus = 6;
      private int userStatus_ ;
      public boolean hasUserStatus() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getUserStatus() {
        return userStatus_;
      }
      public Builder setUserStatus(int value) {
        bitField0_ |= 0x00000020;
        userStatus_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserStatus() {
        bitField0_ = (bitField0_ & ~0x00000020);
        userStatus_ = 0;
        onChanged();
        return this;
      }
      
      // optional string remark = 7;
      private Object remark_ = "";
      public boolean hasRemark() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getRemark() {
        Object ref = remark_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          remark_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Follows the same rules as setOrderNum: null throws before any state changes.
       */
      public Builder setRemark(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        remark_ = value;
        onChanged();
        return this;
      }
      public Builder clearRemark() {
        bitField0_ = (bitField0_ & ~0x00000040);
        remark_ = getDefaultInstance().getRemark();
        onChanged();
        return this;
      }
      void setRemark(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        remark_ = value;
        onChanged();
      }
      
      // optional int32 scoreCost = 8;
      private int scoreCost_ ;
      public boolean hasScoreCost() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getScoreCost() {
        return scoreCost_;
      }
      public Builder setScoreCost(int value) {
        bitField0_ |= 0x00000080;
        scoreCost_ = value;
        onChanged();
        return this;
      }
      public Builder clearScoreCost() {
        bitField0_ = (bitField0_ & ~0x00000080);
        scoreCost_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 scoreBalance = 9;
      private int scoreBalance_ ;
      public boolean hasScoreBalance() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getScoreBalance() {
        return scoreBalance_;
      }
      public Builder setScoreBalance(int value) {
        bitField0_ |= 0x00000100;
        scoreBalance_ = value;
        onChanged();
        return this;
      }
      public Builder clearScoreBalance() {
        bitField0_ = (bitField0_ & ~0x00000100);
        scoreBalance_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 tenpayStatus = 10;
      private int tenpayStatus_ ;
      public boolean hasTenpayStatus() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getTenpayStatus() {
        return tenpayStatus_;
      }
      /**
       * Marks field 10 present and stores the value. Like the other int32 setters it accepts any
       * int, negative values included.
       */
      public Builder setTenpayStatus(int value) {
        bitField0_ |= 0x00000200;
        tenpayStatus_ = value;
        onChanged();
        return this;
      }
      public Builder clearTenpayStatus() {
        bitField0_ = (bitField0_ & ~0x00000200);
        tenpayStatus_ = 0;
        onChanged();
        return this;
      }
      
      // optional string tokenStatus = 11;
      private Object tokenStatus_ = "";
      public boolean hasTokenStatus() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getTokenStatus() {
        Object ref = tokenStatus_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          tokenStatus_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Follows the same rules as setOrderNum: null throws before any state changes.
       */
      public Builder setTokenStatus(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        tokenStatus_ = value;
        onChanged();
        return this;
      }
      public Builder clearTokenStatus() {
        bitField0_ = (bitField0_ & ~0x00000400);
        tokenStatus_ = getDefaultInstance().getTokenStatus();
        onChanged();
        return this;
      }
      void setTokenStatus(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000400;
        tokenStatus_ = value;
        onChanged();
      }
      
      // optional int64 masterId = 12;
      private long masterId_ ;
      public boolean hasMasterId() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public long getMasterId() {
        return masterId_;
      }
      /**
       * Marks field 12 present. A masterId of 0 set this way is still serialized, whereas one left
       * at its default is not.
       */
      public Builder setMasterId(long value) {
        bitField0_ |= 0x00000800;
        masterId_ = value;
        onChanged();
        return this;
      }
      /**
       * Drops the presence bit for field 12 and restores the 0L default.
       */
      public Builder clearMasterId() {
        bitField0_ = (bitField0_ & ~0x00000800);
        masterId_ = 0L;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:com.nearme.themespace.protocol.response.PurchaseStatusResponse)
    }
    
    static {
      // Builds the single default instance with the constructor that skips builder setup, then
      // gives it the field defaults through initFields. Its presence mask is left at 0.
      defaultInstance = new PurchaseStatusResponse(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:com.nearme.themespace.protocol.response.PurchaseStatusResponse)
  }
  
  /**
   * Message descriptor and reflection table, both assigned only by the assigner in the static
   * block below. They stay null until this outer class has been initialized.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_descriptor;
  /**
   * Binds each field of the descriptor to the accessor methods of the message and Builder classes,
   * for reflection-based reads and writes.
   */
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_fieldAccessorTable;
  
  /**
   * Returns the file descriptor built in the static block below. Calling it initializes this outer
   * class first, so the descriptor is already assigned.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the message schema, split across string literals. It is read only
    // by internalBuildGeneratedFileFrom and must not be edited by hand.
    String[] descriptorData = {
      "\n\'GetPurchaseStatusResponseProtocol.prot" +
      "o\022\'com.nearme.themespace.protocol.respo" +
      "nse\"\204\002\n\026PurchaseStatusResponse\022\021\n\tproduc" +
      "tId\030\001 \001(\003\022\020\n\010orderNum\030\002 \001(\t\022\020\n\010callback" +
      "\030\003 \001(\t\022\023\n\013scoreStatus\030\004 \001(\005\022\024\n\014purchaseC" +
      "ost\030\005 \001(\005\022\022\n\nuserStatus\030\006 \001(\005\022\016\n\006remark\030" +
      "\007 \001(\t\022\021\n\tscoreCost\030\010 \001(\005\022\024\n\014scoreBalanc" +
      "e\030\t \001(\005\022\024\n\ftenpayStatus\030\n \001(\005\022\023\n\013tokenSt" +
      "atus\030\013 \001(\t\022\020\n\010masterId\030\014 \001(\003B\002H\001"
    };
    // Callback run once the descriptor has been parsed; it fills the static descriptor fields that
    // every getDescriptor and accessor-table method reads.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // The file declares one message type, so index 0 is this message.
          internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The name list is in field number order. Each name is combined with get, set, has and
          // clear to find the accessor methods by reflection, so renaming an accessor without
          // updating this list breaks reflection.
          internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_PurchaseStatusResponse_descriptor,
              new String[] { "ProductId", "OrderNum", "Callback", "ScoreStatus", "PurchaseCost", "UserStatus", "Remark", "ScoreCost", "ScoreBalance", "TenpayStatus", "TokenStatus", "MasterId", },
              PurchaseStatusResponse.class,
              PurchaseStatusResponse.Builder.class);
          // Returning null means no extension registry is needed when the descriptor is built.
          return null;
        }
      };
    // Parses descriptorData with an empty dependency list, since the schema imports no other
    // files, then invokes the assigner above.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
