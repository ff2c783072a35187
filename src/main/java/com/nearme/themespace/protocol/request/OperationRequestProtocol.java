// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives OperationRequestProtocol.proto, beside this file.
package com.nearme.themespace.protocol.request;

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
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Defines one Protocol Buffers message with five optional fields (three strings, an int32 and an
 * int64), plus the descriptor wiring it needs. An OperationRequest is immutable once built. A
 * Builder collects the values, tracks which were set in a bit mask, and buildPartial copies them
 * into a new message. Every parseFrom overload also goes through a fresh Builder: it merges the
 * wire data, then builds. String fields are held as either String or ByteString and converted
 * lazily in whichever direction a caller needs, while the outer static block builds the file
 * descriptor and field accessor table that reflective calls such as getDescriptor rely on.
 */
public final class OperationRequestProtocol {
  private OperationRequestProtocol() {}
  /**
   * Has nothing to add because the message declares no extensions, so the registry is left
   * unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code can inspect either one without
   * knowing which it holds; each has method reports whether a field was set, independently of its
   * value.
   */
  public interface OperationRequestOrBuilder
      extends MessageOrBuilder {
    
    // optional string userToken = 1;
    boolean hasUserToken();
    /**
     * Returns the empty string when the field is unset, so callers must use hasUserToken to tell
     * an unset field from an explicitly empty one.
     */
    String getUserToken();
    
    // optional string mobile = 2;
    boolean hasMobile();
    String getMobile();
    
    // optional string imei = 3;
    boolean hasImei();
    String getImei();
    
    // optional int32 action = 4;
    boolean hasAction();
    /**
     * Returns 0 when unset, the same value an explicit 0 gives; only hasAction tells the two
     * apart.
     */
    int getAction();
    
    // optional int64 masterId = 5;
    boolean hasMasterId();
    long getMasterId();
  }
  /**
   * Snapshot produced by the Builder; after construction the only mutation is caching, meaning
   * converted string forms and the memoized size and initialization flags.
   */
  public static final class OperationRequest extends
      GeneratedMessage
      implements OperationRequestOrBuilder {
    // Use OperationRequest.newBuilder() to construct.
    private OperationRequest(Builder builder) {
      // Takes over the builder's unknown fields; the known fields and presence bits are filled in
      // afterwards by buildPartial.
      super(builder);
    }
    /**
     * Leaves every field at its Java default; only the static initializer uses it, and then calls
     * initFields to set the empty-string defaults.
     */
    private OperationRequest(boolean noInit) {}
    
    /**
     * Shared instance with nothing set, created in the static block below; mergeFrom compares
     * against it by identity to skip needless work.
     */
    private static final OperationRequest defaultInstance;
    public static OperationRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public OperationRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Reads a field that the outer class's static block assigns, so the first access triggers that
     * block's initialization.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_request_OperationRequest_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_request_OperationRequest_fieldAccessorTable;
    }
    
    /**
     * Presence mask with bit 0x1 for userToken, 0x2 mobile, 0x4 imei, 0x8 action and 0x10
     * masterId; unset fields still hold defaults, so only this mask says whether a field is
     * present and gets serialized.
     */
    private int bitField0_;
    // optional string userToken = 1;
    public static final int USERTOKEN_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; each accessor swaps it to the form it needs, so
     * repeated reads or writes skip the conversion.
     */
    private Object userToken_;
    public boolean hasUserToken() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes bytes read from the wire on first access; the String replaces the bytes only when
     * they are valid UTF-8, so invalid input is decoded again (with replacement characters) on
     * each call while the original bytes stay available for re-serialization.
     */
    public String getUserToken() {
      Object ref = userToken_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          userToken_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String to UTF-8 once and caches the ByteString in its place, so getSerializedSize
     * and writeTo share a single encoding.
     */
    private ByteString getUserTokenBytes() {
      Object ref = userToken_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        userToken_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string mobile = 2;
    public static final int MOBILE_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString scheme as userToken_.
     */
    private Object mobile_;
    public boolean hasMobile() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getMobile() {
      Object ref = mobile_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          mobile_ = s;
        }
        return s;
      }
    }
    private ByteString getMobileBytes() {
      Object ref = mobile_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        mobile_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string imei = 3;
    public static final int IMEI_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString scheme as userToken_.
     */
    private Object imei_;
    public boolean hasImei() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getImei() {
      Object ref = imei_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          imei_ = s;
        }
        return s;
      }
    }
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
    
    // optional int32 action = 4;
    public static final int ACTION_FIELD_NUMBER = 4;
    private int action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getAction() {
      return action_;
    }
    
    // optional int64 masterId = 5;
    public static final int MASTERID_FIELD_NUMBER = 5;
    private long masterId_;
    public boolean hasMasterId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getMasterId() {
      return masterId_;
    }
    
    /**
     * Sets the field defaults; only the default instance needs this, because built messages get
     * every field from buildPartial instead.
     */
    private void initFields() {
      userToken_ = "";
      mobile_ = "";
      imei_ = "";
      action_ = 0;
      masterId_ = 0L;
    }
    /**
     * -1 means not yet checked; with no required fields the check always ends with 1, meaning
     * true.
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
      // Called for its side effect: on the first call it computes and caches the size, and the
      // get*Bytes calls inside it convert string fields to ByteString, which the writes below then
      // reuse.
      getSerializedSize();
      // Only fields whose presence bit is set are written, in field-number order; a field set to
      // its default, such as action 0, is still written if its bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMobileBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getImeiBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A negative action is sign-extended to a ten-byte varint, so -1 takes 11 bytes including
        // its tag.
        output.writeInt32(4, action_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, masterId_);
      }
      // Unknown fields kept from parsing are written after the known ones, so data for fields this
      // message does not declare survives a read-then-write round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed; because the message never changes, the cached value
     * stays valid once set.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Tag byte plus length varint plus UTF-8 bytes: a userToken of "abc" gives 1 + 1 + 3 = 5
        // bytes.
        size += CodedOutputStream
          .computeBytesSize(1, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getMobileBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getImeiBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, action_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, masterId_);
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
     * Each parseFrom overload parses into a new builder and finishes with buildParsed, so
     * malformed input surfaces as InvalidProtocolBufferException or IOException and no half-filled
     * message is returned.
     */
    public static OperationRequest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static OperationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static OperationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static OperationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static OperationRequest parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static OperationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then that many bytes; it returns null instead of throwing
     * when the stream is already at its end before the prefix, which lets callers read a sequence
     * of messages until null.
     */
    public static OperationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static OperationRequest parseDelimitedFrom(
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
    public static OperationRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static OperationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's set fields and its unknown fields into a new builder; the
     * prototype itself stays as it was.
     */
    public static Builder newBuilder(OperationRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      // The builder is attached to a parent builder, and its onChanged calls report edits to that
      // parent.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart with its own copies of the fields and presence mask; setters mark bits
     * and call onChanged, and buildPartial snapshots the state into a new message, leaving the
     * builder usable afterwards.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements OperationRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_request_OperationRequest_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_request_OperationRequest_fieldAccessorTable;
      }
      
      // Construct using OperationRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        // super.clear also drops unknown fields; each field below is reset to its default with its
        // presence bit cleared, so all five has methods return false afterwards.
        super.clear();
        userToken_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        mobile_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        action_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        masterId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      public Builder clone() {
        // Goes through buildPartial, so the copy carries the set fields, presence bits and unknown
        // fields but has no parent builder.
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return OperationRequest.getDescriptor();
      }
      
      public OperationRequest getDefaultInstanceForType() {
        return OperationRequest.getDefaultInstance();
      }
      
      public OperationRequest build() {
        OperationRequest result = buildPartial();
        // This check cannot fail for this message, since isInitialized always returns true, so
        // build and buildPartial yield the same result.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Same as build but reports failure as InvalidProtocolBufferException, the exception type
       * the parseFrom methods declare.
       */
      private OperationRequest buildParsed()
          throws InvalidProtocolBufferException {
        OperationRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Values are copied for every field, set or not, but only set fields get their bit in the
       * result, so an unset field shows its default with has returning false; string fields are
       * shared by reference, which is harmless because String and ByteString are both immutable.
       */
      public OperationRequest buildPartial() {
        OperationRequest result = new OperationRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userToken_ = userToken_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mobile_ = mobile_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.imei_ = imei_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.masterId_ = masterId_;
        // The mask is assigned only after all values are in place.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed path for this message type; any other Message goes through the base
       * class's reflective merge, which matches fields by descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof OperationRequest) {
          return mergeFrom((OperationRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Set fields in other overwrite this builder's values and unset ones leave them alone: a
       * builder holding action 3 merged with a message holding only masterId 7 ends with both. The
       * default instance is skipped by identity because it has no set or unknown fields.
       */
      public Builder mergeFrom(OperationRequest other) {
        if (other == OperationRequest.getDefaultInstance()) return this;
        if (other.hasUserToken()) {
          setUserToken(other.getUserToken());
        }
        if (other.hasMobile()) {
          setMobile(other.getMobile());
        }
        if (other.hasImei()) {
          setImei(other.getImei());
        }
        if (other.hasAction()) {
          setAction(other.getAction());
        }
        if (other.hasMasterId()) {
          setMasterId(other.getMasterId());
        }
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
        // Starts from a copy of the current unknown fields so earlier ones are kept; the result is
        // stored back only when the loop ends.
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // Each tag is the field number shifted left three bits OR the wire type: userToken is
          // (1<<3)|2 = 10 for length-delimited, and action is (4<<3)|0 = 32 for varint.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the merge normally.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              // parseUnknownField returns false on an end-group tag, which also stops this merge;
              // otherwise it has kept the field in unknownFields and the loop continues.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // A field seen more than once keeps its last value. String fields are stored as raw
            // bytes and decoded only when read, so invalid UTF-8 does not fail the parse.
            case 10: {
              bitField0_ |= 0x00000001;
              userToken_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              mobile_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              imei_ = input.readBytes();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              // readInt32 keeps the low 32 bits of the varint, so the ten-byte form a negative
              // action is written in reads back as the same value.
              action_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              masterId_ = input.readInt64();
              break;
            }
          }
        }
      }
      
      /**
       * Same bit layout as the message's mask; buildPartial copies it bit by bit.
       */
      private int bitField0_;
      
      // optional string userToken = 1;
      private Object userToken_ = "";
      public boolean hasUserToken() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Decodes and caches the text unconditionally, unlike the message getter, so after this call
       * buildPartial copies the String rather than the original bytes.
       */
      public String getUserToken() {
        Object ref = userToken_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          userToken_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with NullPointerException; an empty string is allowed and still marks the
       * field as present.
       */
      public Builder setUserToken(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        userToken_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's value, an empty string, and clears the presence bit so the
       * field is no longer serialized.
       */
      public Builder clearUserToken() {
        bitField0_ = (bitField0_ & ~0x00000001);
        userToken_ = getDefaultInstance().getUserToken();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes as the value and marks the field present; the text is decoded only when
       * getUserToken is called.
       */
      void setUserToken(ByteString value) {
        bitField0_ |= 0x00000001;
        userToken_ = value;
        onChanged();
      }
      
      // optional string mobile = 2;
      private Object mobile_ = "";
      public boolean hasMobile() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getMobile() {
        Object ref = mobile_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          mobile_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Same null rule and presence behavior as setUserToken.
       */
      public Builder setMobile(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        mobile_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the empty-string default and clears bit 0x2, so the field is left out when
       * serialized.
       */
      public Builder clearMobile() {
        bitField0_ = (bitField0_ & ~0x00000002);
        mobile_ = getDefaultInstance().getMobile();
        onChanged();
        return this;
      }
      void setMobile(ByteString value) {
        bitField0_ |= 0x00000002;
        mobile_ = value;
        onChanged();
      }
      
      // optional string imei = 3;
      private Object imei_ = "";
      public boolean hasImei() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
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
      /**
       * Same null rule and presence behavior as setUserToken.
       */
      public Builder setImei(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        imei_ = value;
        onChanged();
        return this;
      }
      public Builder clearImei() {
        bitField0_ = (bitField0_ & ~0x00000004);
        imei_ = getDefaultInstance().getImei();
        onChanged();
        return this;
      }
      void setImei(ByteString value) {
        bitField0_ |= 0x00000004;
        imei_ = value;
        onChanged();
      }
      
      // optional int32 action = 4;
      private int action_ ;
      public boolean hasAction() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getAction() {
        return action_;
      }
      /**
       * Any int is accepted, including 0; the presence bit, not the value, decides whether action
       * is written.
       */
      public Builder setAction(int value) {
        bitField0_ |= 0x00000008;
        action_ = value;
        onChanged();
        return this;
      }
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000008);
        action_ = 0;
        onChanged();
        return this;
      }
      
      // optional int64 masterId = 5;
      private long masterId_ ;
      public boolean hasMasterId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getMasterId() {
        return masterId_;
      }
      /**
       * Written as an int64 varint, so a negative id takes ten bytes plus its tag.
       */
      public Builder setMasterId(long value) {
        bitField0_ |= 0x00000010;
        masterId_ = value;
        onChanged();
        return this;
      }
      public Builder clearMasterId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        masterId_ = 0L;
        onChanged();
        return this;
      }
    }
    
    static {
      // Created without a builder, so it has no unknown fields and an empty presence mask;
      // initFields then gives the string fields non-null empty values that the getters can return.
      defaultInstance = new OperationRequest(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Set only by the assigner below, during the outer class's static initialization.
   */
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_request_OperationRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_request_OperationRequest_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the proto file, split into concatenated pieces;
    // internalBuildGeneratedFileFrom parses it back into a FileDescriptor.
    String[] descriptorData = {
      "\n\036OperationRequestProtocol.proto\022&com.ne" +
      "arme.themespace.protocol.request\"e\n\020Oper" +
      "ationRequest\022\021\n\tuserToken\030\001 \001(\t\022\016\n\006mobil" +
      "e\030\002 \001(\t\022\014\n\004imei\030\003 \001(\t\022\016\n\006action\030\004 \001(\005\022\020\n" +
      "\010masterId\030\005 \001(\003B\002H\001"
    };
    // Callback that receives the parsed root; it must assign descriptor before calling
    // getDescriptor, which just returns that field.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_request_OperationRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The camel-case names are matched by reflection to the getX, setX, hasX and clearX
          // methods of the message and builder; they are taken in the descriptor's field order, so
          // they must stay aligned with fields 1 to 5.
          internal_static_com_nearme_themespace_protocol_request_OperationRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_request_OperationRequest_descriptor,
              new String[] { "UserToken", "Mobile", "Imei", "Action", "MasterId", },
              OperationRequest.class,
              OperationRequest.Builder.class);
          // Returning null tells the caller there are no extensions to register.
          return null;
        }
      };
    // The empty array means this descriptor depends on no other proto files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
