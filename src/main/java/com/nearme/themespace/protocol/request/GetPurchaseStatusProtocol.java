// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives GetPurchaseStatusProtocol.proto, beside this file.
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
 * Holds the message type GetPurchaseStatusRequest, its Builder and the file descriptor through
 * which protobuf reflection finds the fields by name.
 */
public final class GetPurchaseStatusProtocol {
  private GetPurchaseStatusProtocol() {}
  /**
   * No extensions are declared, so nothing is registered.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its builder. Each field has a has-method telling
   * whether it was set and a getter that returns the default when it was not.
   */
  public interface GetPurchaseStatusRequestOrBuilder
      extends MessageOrBuilder {
    
    // optional string imei = 1;
    boolean hasImei();
    String getImei();
    
    // optional int64 productId = 2;
    boolean hasProductId();
    long getProductId();
    
    // optional string userToken = 3;
    boolean hasUserToken();
    String getUserToken();
    
    // optional string mobile = 4;
    boolean hasMobile();
    String getMobile();
  }
  /**
   * A message is produced only by Builder.buildPartial or as the shared default instance. Its
   * field values do not change after that, except that string fields swap between their String and
   * ByteString forms as a cache.
   */
  public static final class GetPurchaseStatusRequest extends
      GeneratedMessage
      implements GetPurchaseStatusRequestOrBuilder {
    // Use GetPurchaseStatusRequest.newBuilder() to construct.
    private GetPurchaseStatusRequest(Builder builder) {
      super(builder);
    }
    /**
     * Used only by the static block for the default instance, which then calls initFields to give
     * the fields their defaults.
     */
    private GetPurchaseStatusRequest(boolean noInit) {}
    
    /**
     * Set once in the static block at the end of the class: all fields hold defaults and no
     * presence bit is set.
     */
    private static final GetPurchaseStatusRequest defaultInstance;
    public static GetPurchaseStatusRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public GetPurchaseStatusRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_fieldAccessorTable;
    }
    
    /**
     * One presence bit per optional field: 0x1 imei, 0x2 productId, 0x4 userToken, 0x8 mobile.
     * writeTo skips a field whose bit is clear, whatever its value.
     */
    private int bitField0_;
    // optional string imei = 1;
    public static final int IMEI_FIELD_NUMBER = 1;
    /**
     * Holds either a String or the raw ByteString read from the wire; the getters convert on
     * demand and cache the converted form.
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
        // The decoded String replaces the bytes only when they are valid UTF-8. Otherwise the
        // bytes stay, so writing the message out again sends the original bytes, and each call
        // decodes again.
        if (Internal.isValidUtf8(bs)) {
          imei_ = s;
        }
        return s;
      }
    }
    private ByteString getImeiBytes() {
      Object ref = imei_;
      if (ref instanceof String) {
        // Encodes once and keeps the bytes, so repeated size and write calls reuse them.
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        imei_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int64 productId = 2;
    public static final int PRODUCTID_FIELD_NUMBER = 2;
    private long productId_;
    public boolean hasProductId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getProductId() {
      return productId_;
    }
    
    // optional string userToken = 3;
    public static final int USERTOKEN_FIELD_NUMBER = 3;
    private Object userToken_;
    public boolean hasUserToken() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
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
    
    // optional string mobile = 4;
    public static final int MOBILE_FIELD_NUMBER = 4;
    private Object mobile_;
    public boolean hasMobile() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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
    
    /**
     * Defaults are empty strings and 0. Only the default instance uses them, since a built message
     * takes every field from its builder.
     */
    private void initFields() {
      imei_ = "";
      productId_ = 0L;
      userToken_ = "";
      mobile_ = "";
    }
    /**
     * -1 means not yet computed. With no required fields the answer is always true, and it is
     * cached as 1.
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
      // Filling the size cache first also converts every set string field to its cached bytes,
      // which the writes below then reuse.
      getSerializedSize();
      // Fields are written in field-number order, each only when its presence bit is set, and
      // unknown fields kept from parsing follow at the end.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getImeiBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, productId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getMobileBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Cached because a built message's fields do not change; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each string field counts its tag, its length prefix and its UTF-8 bytes, e.g. an imei of
        // 15 ASCII characters takes 1 + 1 + 15 = 17 bytes.
        size += CodedOutputStream
          .computeBytesSize(1, getImeiBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // int64 is written as a varint: 0 takes one byte and any negative value ten, so with its
        // one-byte tag productId costs 2 to 11 bytes.
        size += CodedOutputStream
          .computeInt64Size(2, productId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getMobileBytes());
      }
      // Unknown fields kept from parsing are counted too, so a message that is parsed and written
      // again still carries them.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization goes through the superclass's replacement object.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload merges into a fresh builder and finishes with buildParsed, so
     * malformed or truncated input surfaces as InvalidProtocolBufferException, or as IOException
     * for streams.
     */
    public static GetPurchaseStatusRequest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static GetPurchaseStatusRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static GetPurchaseStatusRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static GetPurchaseStatusRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static GetPurchaseStatusRequest parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static GetPurchaseStatusRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then that many bytes. Returns null when the stream ends
     * before a prefix, so a caller can read messages one after another until null.
     */
    public static GetPurchaseStatusRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static GetPurchaseStatusRequest parseDelimitedFrom(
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
    public static GetPurchaseStatusRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static GetPurchaseStatusRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * A new builder starts from defaults with no presence bits; newBuilder(prototype) then copies
     * only the fields the prototype has set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GetPurchaseStatusRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used when this message sits inside another builder; through onChanged, changes here are
     * reported to that parent.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the message, with its own presence mask and values. Each setter sets
     * the field's presence bit and returns this so calls can chain, and buildPartial copies this
     * state into a new message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements GetPurchaseStatusRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_fieldAccessorTable;
      }
      
      // Construct using GetPurchaseStatusRequest.newBuilder()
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
      
      /**
       * super.clear drops the unknown fields; then every field returns to its default and loses
       * its presence bit.
       */
      public Builder clear() {
        super.clear();
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        productId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        userToken_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        mobile_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      public Builder clone() {
        // Copies through a partial build, so the clone has the same values, presence bits and
        // unknown fields, and later changes to one builder do not reach the other.
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GetPurchaseStatusRequest.getDescriptor();
      }
      
      public GetPurchaseStatusRequest getDefaultInstanceForType() {
        return GetPurchaseStatusRequest.getDefaultInstance();
      }
      
      /**
       * With no required fields isInitialized is always true, so build does not throw here.
       */
      public GetPurchaseStatusRequest build() {
        GetPurchaseStatusRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private GetPurchaseStatusRequest buildParsed()
          throws InvalidProtocolBufferException {
        GetPurchaseStatusRequest result = buildPartial();
        // Same check as build, but reported as InvalidProtocolBufferException, which the parseFrom
        // methods declare.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      public GetPurchaseStatusRequest buildPartial() {
        GetPurchaseStatusRequest result = new GetPurchaseStatusRequest(this);
        // Presence bits are copied one by one into a new mask. Values are copied whether set or
        // not, so an unset field still carries its default.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // A string value may be passed on as either String or ByteString; the message's getters
        // resolve it later.
        result.imei_ = imei_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.productId_ = productId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.userToken_ = userToken_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.mobile_ = mobile_;
        result.bitField0_ = to_bitField0_;
        // Lets the library's change tracking know that a message was built from this state.
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        // Any other message type falls back to the library's reflective merge, which matches
        // fields through the descriptor.
        if (other instanceof GetPurchaseStatusRequest) {
          return mergeFrom((GetPurchaseStatusRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(GetPurchaseStatusRequest other) {
        // The shared default instance has nothing set, so merging it would change nothing and is
        // skipped.
        if (other == GetPurchaseStatusRequest.getDefaultInstance()) return this;
        // Only the fields set in other overwrite this builder's values; fields unset there leave
        // these as they are, and unknown fields are combined.
        if (other.hasImei()) {
          setImei(other.getImei());
        }
        if (other.hasProductId()) {
          setProductId(other.getProductId());
        }
        if (other.hasUserToken()) {
          setUserToken(other.getUserToken());
        }
        if (other.hasMobile()) {
          setMobile(other.getMobile());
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
        // Unknown fields already in the builder are kept and new ones are added to them. The
        // combined set is stored back whenever the loop returns.
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // Each tag is the field number shifted left by three, ORed with the wire type. Field 1
          // length-delimited gives 1<<3|2 = 10, field 2 as a varint gives 2<<3|0 = 16, and the
          // tags run on to 34 for field 4.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input has ended, so the collected unknown fields are installed
            // before returning.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              // Any tag other than the four known ones is kept as an unknown field.
              // parseUnknownField returns false on an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // A field number that appears again overwrites the earlier value, so the last
            // occurrence wins.
            case 10: {
              bitField0_ |= 0x00000001;
              // Kept as raw bytes; decoding to String waits for the first getImei call.
              imei_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              // Read as a varint. Field 2 sent with another wire type has a different tag, e.g. 17
              // for fixed64, and goes to the unknown fields instead.
              productId_ = input.readInt64();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              userToken_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              mobile_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Same presence-bit layout as the message's mask.
       */
      private int bitField0_;
      
      // optional string imei = 1;
      private Object imei_ = "";
      public boolean hasImei() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getImei() {
        Object ref = imei_;
        if (!(ref instanceof String)) {
          // The builder stores the decoded String without a UTF-8 validity check, so after this
          // call the field holds the decoded text rather than the original bytes.
          String s = ((ByteString) ref).toStringUtf8();
          imei_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setImei(String value) {
        // A null value throws; clearImei is the way to unset the field.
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
        // Clearing restores the default instance's value as well as clearing the presence bit.
        imei_ = getDefaultInstance().getImei();
        onChanged();
        return this;
      }
      /**
       * Package-private setter for raw bytes. It has no null check and stores the bytes undecoded.
       */
      void setImei(ByteString value) {
        bitField0_ |= 0x00000001;
        imei_ = value;
        onChanged();
      }
      
      // optional int64 productId = 2;
      private long productId_ ;
      public boolean hasProductId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getProductId() {
        return productId_;
      }
      public Builder setProductId(long value) {
        bitField0_ |= 0x00000002;
        productId_ = value;
        onChanged();
        return this;
      }
      public Builder clearProductId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        productId_ = 0L;
        onChanged();
        return this;
      }
      
      // optional string userToken = 3;
      private Object userToken_ = "";
      public boolean hasUserToken() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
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
      public Builder setUserToken(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        userToken_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserToken() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userToken_ = getDefaultInstance().getUserToken();
        onChanged();
        return this;
      }
      void setUserToken(ByteString value) {
        bitField0_ |= 0x00000004;
        userToken_ = value;
        onChanged();
      }
      
      // optional string mobile = 4;
      private Object mobile_ = "";
      public boolean hasMobile() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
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
      public Builder setMobile(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        mobile_ = value;
        onChanged();
        return this;
      }
      public Builder clearMobile() {
        bitField0_ = (bitField0_ & ~0x00000008);
        mobile_ = getDefaultInstance().getMobile();
        onChanged();
        return this;
      }
      void setMobile(ByteString value) {
        bitField0_ |= 0x00000008;
        mobile_ = value;
        onChanged();
      }
    }
    
    static {
      // Runs when the class is loaded. The default instance comes from the noInit constructor and
      // gets its values from initFields, not from a builder.
      defaultInstance = new GetPurchaseStatusRequest(true);
      defaultInstance.initFields();
    }
    
  }
  
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // The encoded description of the message and its fields, split across string literals. The
    // library parses it, and the empty array below means no other file is listed as a dependency.
    String[] descriptorData = {
      "\n\037GetPurchaseStatusProtocol.proto\022&com.n" +
      "earme.themespace.protocol.request\"^\n\030Get" +
      "PurchaseStatusRequest\022\014\n\004imei\030\001 \001(\t\022\021\n\tp" +
      "roductId\030\002 \001(\003\022\021\n\tuserToken\030\003 \001(\t\022\016\n\006mob" +
      "ile\030\004 \001(\tB\002H\001"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          // Runs once the file descriptor is built. It stores the root and the file's only message
          // type, so that getDescriptor and the field accessor table of the message and builder
          // can find them.
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_request_GetPurchaseStatusRequest_descriptor,
              new String[] { "Imei", "ProductId", "UserToken", "Mobile", },
              GetPurchaseStatusRequest.class,
              GetPurchaseStatusRequest.Builder.class);
          // Returning null means this file needs no extension registry.
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
