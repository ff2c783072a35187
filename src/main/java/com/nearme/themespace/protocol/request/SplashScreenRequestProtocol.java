// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives SplashScreenRequestProtocol.proto, beside this file.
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
 * Namespace for the SplashScreenPushRequest message type and the static descriptor setup at the
 * bottom; the private constructor stops it from being instantiated.
 */
public final class SplashScreenRequestProtocol {
  private SplashScreenRequestProtocol() {}
  /**
   * Registers nothing: the body is empty, so passing any registry leaves it unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the built message and its Builder, so code can accept either one.
   * Each has method reports whether the field was explicitly set; each get method returns the
   * stored value, or the default (0 or the empty string) when the field is unset.
   */
  public interface SplashScreenPushRequestOrBuilder
      extends MessageOrBuilder {
    
    // optional int32 os = 1;
    boolean hasOs();
    int getOs();
    
    // optional string mobileName = 2;
    boolean hasMobileName();
    String getMobileName();
    
    // optional string imei = 3;
    boolean hasImei();
    String getImei();
  }
  /**
   * Immutable message with three optional fields whose presence is tracked in bitField0_. Both
   * constructors are private, so instances come only from Builder.buildPartial or from the
   * default-instance static block further down.
   */
  public static final class SplashScreenPushRequest extends
      GeneratedMessage
      implements SplashScreenPushRequestOrBuilder {
    // Use SplashScreenPushRequest.newBuilder() to construct.
    private SplashScreenPushRequest(Builder builder) {
      super(builder);
    }
    /**
     * Used only for the default instance; it takes no builder and leaves every field unset until
     * initFields runs in the static block below.
     */
    private SplashScreenPushRequest(boolean noInit) {}
    
    /**
     * Shared instance holding only defaults; Builder.mergeFrom compares against it by identity and
     * skips merging when it matches.
     */
    private static final SplashScreenPushRequest defaultInstance;
    public static SplashScreenPushRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public SplashScreenPushRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_fieldAccessorTable;
    }
    
    /**
     * Presence bits: 0x1 os, 0x2 mobileName, 0x4 imei. A field whose bit is clear is neither
     * written by writeTo nor counted by getSerializedSize, whatever value it holds.
     */
    private int bitField0_;
    // optional int32 os = 1;
    public static final int OS_FIELD_NUMBER = 1;
    private int os_;
    public boolean hasOs() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getOs() {
      return os_;
    }
    
    // optional string mobileName = 2;
    public static final int MOBILENAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or the raw ByteString read from the wire; the two getters below
     * convert lazily and cache the converted form in this same field.
     */
    private Object mobileName_;
    public boolean hasMobileName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes the bytes as UTF-8 on first access. The String is cached only when the bytes are
     * valid UTF-8; otherwise the field keeps the ByteString, so re-serializing writes the original
     * bytes unchanged, and each call decodes again, with malformed sequences replaced.
     */
    public String getMobileName() {
      Object ref = mobileName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          mobileName_ = s;
        }
        return s;
      }
    }
    /**
     * The inverse of getMobileName, used when writing: the String is encoded once and the
     * ByteString is cached, so getSerializedSize and writeTo reuse the same bytes.
     */
    private ByteString getMobileNameBytes() {
      Object ref = mobileName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        mobileName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string imei = 3;
    public static final int IMEI_FIELD_NUMBER = 3;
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
    
    /**
     * Gives the default instance 0 and empty strings; built messages get their values copied in by
     * buildPartial instead.
     */
    private void initFields() {
      os_ = 0;
      mobileName_ = "";
      imei_ = "";
    }
    /**
     * -1 means not yet computed and 1 means initialized. With no required fields the check always
     * ends in true.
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
      // Fills memoizedSerializedSize before any bytes are written; the returned value is not
      // needed here.
      getSerializedSize();
      // Fields are written in field-number order, each only if its presence bit is set, and are
      // followed by any unknown fields kept from parsing.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, os_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMobileNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getImeiBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Byte count cached on first call. The fields are not reassigned to different content after
     * buildPartial, so the cached count stays valid.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: with only os = 5 set the size is 2, one byte for tag 8 and one for the varint; a
      // negative int32 is sign-extended to ten bytes, so os = -1 alone takes 11.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, os_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getMobileNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getImeiBytes());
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
     * Every parseFrom overload runs the same pipeline: a fresh Builder merges the whole input,
     * then buildParsed returns the message. Malformed input throws from mergeFrom.
     */
    public static SplashScreenPushRequest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static SplashScreenPushRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static SplashScreenPushRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static SplashScreenPushRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static SplashScreenPushRequest parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static SplashScreenPushRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes. Returns null rather than
     * throwing when the stream is already at its end, so a loop reading back-to-back messages can
     * stop on null.
     */
    public static SplashScreenPushRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static SplashScreenPushRequest parseDelimitedFrom(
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
    public static SplashScreenPushRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static SplashScreenPushRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a Builder preloaded with every field set on prototype; toBuilder uses this to copy
     * the current message.
     */
    public static Builder newBuilder(SplashScreenPushRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used when this message is edited as part of another builder; the given parent is notified
     * through onChanged whenever this builder changes.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart that stores field values and presence bits, then copies them into a new
     * message in buildPartial. The builder can still be used after building.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SplashScreenPushRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_fieldAccessorTable;
      }
      
      // Construct using SplashScreenPushRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * None of this message's fields is itself a message, so there is nothing to force even when
       * the flag is set.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field to its default and clears its presence bit, so a later build reports
       * every field as absent.
       */
      public Builder clear() {
        super.clear();
        os_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        mobileName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      
      /**
       * Copies through an intermediate built message, so the clone gets its own field values and
       * presence bits.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return SplashScreenPushRequest.getDescriptor();
      }
      
      public SplashScreenPushRequest getDefaultInstanceForType() {
        return SplashScreenPushRequest.getDefaultInstance();
      }
      
      /**
       * build throws the unchecked UninitializedMessageException, while buildParsed, used by the
       * parse methods, turns the same failure into a checked InvalidProtocolBufferException.
       * Neither can fire here because isInitialized always returns true.
       */
      public SplashScreenPushRequest build() {
        SplashScreenPushRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private SplashScreenPushRequest buildParsed()
          throws InvalidProtocolBufferException {
        SplashScreenPushRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies every value, set or not, but copies a presence bit only when it is set, so unset
       * fields read as absent in the result. Strings and ByteStrings are shared by reference; both
       * are immutable.
       */
      public SplashScreenPushRequest buildPartial() {
        SplashScreenPushRequest result = new SplashScreenPushRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.os_ = os_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mobileName_ = mobileName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.imei_ = imei_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof SplashScreenPushRequest) {
          return mergeFrom((SplashScreenPushRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Only fields set on other overwrite this builder; unset ones leave the current values
       * alone, and unknown fields are merged in as well.
       */
      public Builder mergeFrom(SplashScreenPushRequest other) {
        if (other == SplashScreenPushRequest.getDefaultInstance()) return this;
        if (other.hasOs()) {
          setOs(other.getOs());
        }
        if (other.hasMobileName()) {
          setMobileName(other.getMobileName());
        }
        if (other.hasImei()) {
          setImei(other.getImei());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Tags are (fieldNumber << 3) | wireType: 8 is field 1 as a varint, and 18 and 26 are fields
       * 2 and 3 length-delimited. The loop ends at tag 0 (end of input) or when parseUnknownField
       * returns false on an end-group tag. Any other tag, including a known field number with an
       * unexpected wire type, goes into unknownFields and is written back out by writeTo.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Starts from the unknown fields already held, so merging several inputs adds to them
        // instead of replacing them.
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
            case 8: {
              bitField0_ |= 0x00000001;
              os_ = input.readInt32();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Keeps the raw bytes without checking UTF-8; decoding waits until getMobileName. If
              // the field appears twice, the last value wins.
              mobileName_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              imei_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Same bit layout as the message's bitField0_, so buildPartial copies the bits one to one.
       */
      private int bitField0_;
      
      // optional int32 os = 1;
      private int os_ ;
      public boolean hasOs() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getOs() {
        return os_;
      }
      public Builder setOs(int value) {
        bitField0_ |= 0x00000001;
        os_ = value;
        onChanged();
        return this;
      }
      public Builder clearOs() {
        bitField0_ = (bitField0_ & ~0x00000001);
        os_ = 0;
        onChanged();
        return this;
      }
      
      // optional string mobileName = 2;
      private Object mobileName_ = "";
      public boolean hasMobileName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message getter, this caches the decoded String even when the bytes were invalid
       * UTF-8; the builder keeps the decoded form from then on.
       */
      public String getMobileName() {
        Object ref = mobileName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          mobileName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected with NullPointerException; clearMobileName is the way to unset the field.
       */
      public Builder setMobileName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        mobileName_ = value;
        onChanged();
        return this;
      }
      public Builder clearMobileName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's value, the empty string that initFields set.
        mobileName_ = getDefaultInstance().getMobileName();
        onChanged();
        return this;
      }
      /**
       * Package-private raw-bytes setter; it does no null check and no UTF-8 decoding.
       */
      void setMobileName(ByteString value) {
        bitField0_ |= 0x00000002;
        mobileName_ = value;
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
    }
    
    static {
      // Built with the noInit constructor and then given its defaults; its presence bits stay
      // zero, so every has method on it returns false.
      defaultInstance = new SplashScreenPushRequest(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Set by the assigner in the static block below; read by getDescriptor and
   * internalGetFieldAccessorTable on the message and on its Builder.
   */
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces, with one byte held in each char.
    String[] descriptorData = {
      "\n!SplashScreenRequestProtocol.proto\022&com" +
      ".nearme.themespace.protocol.request\"G\n\027S" +
      "plashScreenPushRequest\022\n\n\002os\030\001 \001(\005\022\022\n\nmo" +
      "bileName\030\002 \001(\t\022\014\n\004imei\030\003 \001(\tB\002H\001"
    };
    // Called once the descriptor has been parsed. It stores the root descriptor, takes message
    // type 0 as SplashScreenPushRequest, and builds the accessor table; the names Os, MobileName
    // and Imei are used to find methods such as getOs and setOs by reflection, so renaming those
    // methods breaks reflective access. Returning null means no extension registry is needed.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_request_SplashScreenPushRequest_descriptor,
              new String[] { "Os", "MobileName", "Imei", },
              SplashScreenPushRequest.class,
              SplashScreenPushRequest.Builder.class);
          return null;
        }
      };
    // Parses descriptorData with no dependency files and then runs the assigner; this must
    // complete before descriptors or reflective field access can be used.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
