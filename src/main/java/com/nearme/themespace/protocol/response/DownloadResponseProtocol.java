// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives DownloadResponseProtocol.proto, beside this file.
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
 * Defines two Protocol Buffers message types for a download response: DownloadResponseItem, a flat
 * record of eleven optional numeric and string fields, and DownloadResponseList, which holds a
 * repeated list of those items as field 1. Each message is immutable and is made through its
 * nested Builder. The parseFrom methods feed input into a fresh builder's mergeFrom tag loop and
 * finish with buildParsed, while writeTo and getSerializedSize walk the same fields back to wire
 * format. Each optional field's presence is tracked by one bit in bitField0_, and a builder hands
 * its values and lists to the message in buildPartial. The static block at the bottom builds the
 * file descriptor and field accessor tables that getDescriptor and reflection rely on.
 */
public final class DownloadResponseProtocol {
  private DownloadResponseProtocol() {}
  /**
   * Has an empty body because neither message declares extensions, so there is nothing to add to
   * the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read view shared by DownloadResponseItem and its Builder, so a finished message and a builder
   * in progress can be read through one type. Each hasX reports whether the field was set or
   * parsed. Each getX returns the stored value, which is 0 or the empty string when the field was
   * never set.
   */
  public interface DownloadResponseItemOrBuilder
      extends MessageOrBuilder {
    
    // optional int64 id = 1;
    boolean hasId();
    long getId();
    
    // optional int32 type = 2;
    boolean hasType();
    int getType();
    
    // optional int32 status = 3;
    boolean hasStatus();
    int getStatus();
    
    // optional string key = 4;
    boolean hasKey();
    String getKey();
    
    // optional string fileUrl = 5;
    boolean hasFileUrl();
    String getFileUrl();
    
    // optional string subUrl = 6;
    boolean hasSubUrl();
    String getSubUrl();
    
    // optional int32 versionCode = 7;
    boolean hasVersionCode();
    int getVersionCode();
    
    // optional string remark = 8;
    boolean hasRemark();
    String getRemark();
    
    // optional int32 p2sOpen = 9;
    boolean hasP2SOpen();
    int getP2SOpen();
    
    // optional string name = 10;
    boolean hasName();
    String getName();
    
    // optional string packageName = 11;
    boolean hasPackageName();
    String getPackageName();
  }
  /**
   * Immutable message holding one download entry, with all eleven fields optional and presence
   * recorded per field in bitField0_. Instances come from Builder.buildPartial or from the parse
   * methods. A string field may hold either a String or the raw ByteString read from the wire, and
   * it is converted lazily in either direction.
   */
  public static final class DownloadResponseItem extends
      GeneratedMessage
      implements DownloadResponseItemOrBuilder {
    // Use DownloadResponseItem.newBuilder() to construct.
    private DownloadResponseItem(Builder builder) {
      // Called only from Builder.buildPartial, which fills in every field value and the presence
      // mask right after this constructor returns.
      super(builder);
    }
    /**
     * Used only for the shared default instance. It skips all setup so that the static block can
     * call initFields afterwards.
     */
    private DownloadResponseItem(boolean noInit) {}
    
    /**
     * Singleton with every field at zero or the empty string and no presence bits set.
     * Builder.mergeFrom compares against it by identity to skip work, and the Builder's clearX
     * string methods take their reset value from it.
     */
    private static final DownloadResponseItem defaultInstance;
    public static DownloadResponseItem getDefaultInstance() {
      return defaultInstance;
    }
    
    public DownloadResponseItem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Returns a static that the outer class's static block assigns, so this call first triggers
     * that block if it has not yet run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_fieldAccessorTable;
    }
    
    /**
     * Presence bits, one per field: field number n uses bit 1 << (n - 1), so id is 0x1, key (field
     * 4) is 0x8, p2sOpen (field 9) is 0x100 and packageName (field 11) is 0x400. A field counts as
     * present only when its bit is set, even if its value equals the default.
     */
    private int bitField0_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getId() {
      return id_;
    }
    
    // optional int32 type = 2;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getType() {
      return type_;
    }
    
    // optional int32 status = 3;
    public static final int STATUS_FIELD_NUMBER = 3;
    private int status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getStatus() {
      return status_;
    }
    
    // optional string key = 4;
    public static final int KEY_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString. Parsing stores the raw bytes, getKey swaps them for a
     * String, and getKeyBytes swaps a String for its UTF-8 bytes, so repeated reads of the same
     * form skip re-encoding.
     */
    private Object key_;
    public boolean hasKey() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Decodes the bytes as UTF-8 on the first call. The decoded String is cached only when the
     * bytes are valid UTF-8. Otherwise the field keeps the raw bytes, so writeTo still emits
     * exactly what was read, and each later call decodes them again.
     */
    public String getKey() {
      Object ref = key_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          key_ = s;
        }
        return s;
      }
    }
    /**
     * Used by writeTo and getSerializedSize. It encodes a String once and caches the ByteString in
     * key_, so the size count and the written data use the same bytes. A later getKey then decodes
     * them again.
     */
    private ByteString getKeyBytes() {
      Object ref = key_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        key_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string fileUrl = 5;
    public static final int FILEURL_FIELD_NUMBER = 5;
    /**
     * Same String-or-ByteString caching as key_, through getFileUrl and getFileUrlBytes.
     */
    private Object fileUrl_;
    public boolean hasFileUrl() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getFileUrl() {
      Object ref = fileUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          fileUrl_ = s;
        }
        return s;
      }
    }
    private ByteString getFileUrlBytes() {
      Object ref = fileUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        fileUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string subUrl = 6;
    public static final int SUBURL_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString caching as key_, through getSubUrl and getSubUrlBytes.
     */
    private Object subUrl_;
    public boolean hasSubUrl() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getSubUrl() {
      Object ref = subUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          subUrl_ = s;
        }
        return s;
      }
    }
    private ByteString getSubUrlBytes() {
      Object ref = subUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        subUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 versionCode = 7;
    public static final int VERSIONCODE_FIELD_NUMBER = 7;
    private int versionCode_;
    public boolean hasVersionCode() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getVersionCode() {
      return versionCode_;
    }
    
    // optional string remark = 8;
    public static final int REMARK_FIELD_NUMBER = 8;
    /**
     * Same String-or-ByteString caching as key_, through getRemark and getRemarkBytes.
     */
    private Object remark_;
    public boolean hasRemark() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getRemark() {
      Object ref = remark_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          remark_ = s;
        }
        return s;
      }
    }
    private ByteString getRemarkBytes() {
      Object ref = remark_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        remark_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 p2sOpen = 9;
    public static final int P2SOPEN_FIELD_NUMBER = 9;
    /**
     * Value of field 9. Its presence bit is 0x100, and the wire tag is (9 << 3) | 0 = 72.
     */
    private int p2SOpen_;
    public boolean hasP2SOpen() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getP2SOpen() {
      return p2SOpen_;
    }
    
    // optional string name = 10;
    public static final int NAME_FIELD_NUMBER = 10;
    /**
     * Same String-or-ByteString caching as key_, through getName and getNameBytes.
     */
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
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
    
    // optional string packageName = 11;
    public static final int PACKAGENAME_FIELD_NUMBER = 11;
    /**
     * Same String-or-ByteString caching as key_, through getPackageName and getPackageNameBytes.
     */
    private Object packageName_;
    public boolean hasPackageName() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getPackageName() {
      Object ref = packageName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          packageName_ = s;
        }
        return s;
      }
    }
    private ByteString getPackageNameBytes() {
      Object ref = packageName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        packageName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Sets the values the default instance reports. It is called only from the static block.
     * Messages built by a Builder receive every field from the builder instead.
     */
    private void initFields() {
      id_ = 0L;
      type_ = 0;
      status_ = 0;
      key_ = "";
      fileUrl_ = "";
      subUrl_ = "";
      versionCode_ = 0;
      remark_ = "";
      p2SOpen_ = 0;
      name_ = "";
      packageName_ = "";
    }
    /**
     * -1 means not yet computed and 1 means initialized. With no required fields the check always
     * settles on 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Always true because no field is required, so build and buildParsed never fail this check.
     * The result is still memoized in memoizedIsInitialized.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes each present field in field-number order, then any unknown fields kept from parsing.
     * Absent fields are skipped entirely, so a field explicitly set to 0 is written while a
     * never-set field is not. The leading getSerializedSize call fills the memoized size on first
     * use; its return value is not needed here.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Emitted as tag (1 << 3) | 0 = 8 followed by the value as a varint. For id 300 that is
        // one tag byte and two varint bytes.
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Negative int32 values are sign-extended on the wire. As a result, a type or status of -1
        // takes ten varint bytes after its tag.
        output.writeInt32(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, status_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Strings go out length-delimited with wire type 2. For key that means tag (4 << 3) | 2 =
        // 34, then the byte length as a varint, then the UTF-8 bytes.
        output.writeBytes(4, getKeyBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getFileUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getSubUrlBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, versionCode_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getRemarkBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, p2SOpen_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getNameBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getPackageNameBytes());
      }
      // Unknown fields collected during parsing are written after the known ones, so fields this
      // class does not recognise survive a parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Holds -1 until the size is first computed. Caching is valid because a built message does not
     * change after buildPartial returns.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag plus payload for every present field. Example: with only id = 300 and key = "ab"
     * set, id costs 1 tag byte + 2 varint bytes = 3, and key costs 1 tag byte + 1 length byte + 2
     * data bytes = 4. That gives 7 plus the size of the unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, status_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getKeyBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getFileUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getSubUrlBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, versionCode_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getRemarkBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, p2SOpen_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getNameBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getPackageNameBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Delegates to GeneratedMessage. Java serialization writes whatever object that method returns
     * in place of this message.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload starts a fresh Builder, merges all of the input into it and finishes
     * with buildParsed. Malformed input therefore surfaces as InvalidProtocolBufferException, or
     * as IOException for streams, rather than as a message.
     */
    public static DownloadResponseItem parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static DownloadResponseItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static DownloadResponseItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static DownloadResponseItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads the stream to its end as one message. Use parseDelimitedFrom when several messages
     * share a stream.
     */
    public static DownloadResponseItem parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static DownloadResponseItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so messages can be read one
     * after another from a single stream. Returns null when mergeDelimitedFrom reports no message,
     * which the library does when the stream is already at its end. A reader can therefore loop
     * until null.
     */
    public static DownloadResponseItem parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static DownloadResponseItem parseDelimitedFrom(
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
    /**
     * Reads until the stream yields tag 0, which is how the tag loop in Builder.mergeFrom detects
     * the end of input.
     */
    public static DownloadResponseItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static DownloadResponseItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts an empty builder and merges every present field and all unknown fields of prototype
     * into it. toBuilder uses this on the current message, which itself stays unchanged.
     */
    public static Builder newBuilder(DownloadResponseItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used by the library when this message becomes a child of another builder, such as an item
     * inside DownloadResponseList.Builder's field builder. The parent link lets edits to the child
     * mark the parent as changed.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of DownloadResponseItem with its own copies of the eleven fields and
     * presence bits. Setters mark the field present and call onChanged so a parent builder learns
     * of the edit. buildPartial copies the state into a new message without resetting the builder,
     * so one builder can produce several messages.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DownloadResponseItemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_fieldAccessorTable;
      }
      
      // Construct using DownloadResponseItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The branch is empty because this message has no message-typed fields, so there is no
       * nested field builder to create even when the library flag is set.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Returns every field to its default and clears all eleven presence bits. The super call
       * also resets the unknown fields.
       */
      public Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        key_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        fileUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        subUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        versionCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        remark_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        p2SOpen_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        packageName_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }
      
      /**
       * Copies through a built snapshot: buildPartial captures the current state and mergeFrom
       * loads it into a new builder. Later edits to either builder do not affect the other.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return DownloadResponseItem.getDescriptor();
      }
      
      public DownloadResponseItem getDefaultInstanceForType() {
        return DownloadResponseItem.getDefaultInstance();
      }
      
      /**
       * Would throw UninitializedMessageException for a missing required field. Since
       * isInitialized always returns true here, build returns the same result as buildPartial.
       */
      public DownloadResponseItem build() {
        DownloadResponseItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Parse-path variant of build. It applies the same check but reports failure as the checked
       * InvalidProtocolBufferException that the parseFrom methods declare.
       */
      private DownloadResponseItem buildParsed()
          throws InvalidProtocolBufferException {
        DownloadResponseItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies each field value whether or not it is present, and rebuilds the presence mask bit
       * by bit, so the message gives the same has and get results as the builder at this moment.
       * String fields are shared as whatever String or ByteString object they hold. Both types are
       * immutable, and later setter calls replace the builder's reference without touching the
       * message.
       */
      public DownloadResponseItem buildPartial() {
        DownloadResponseItem result = new DownloadResponseItem(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.key_ = key_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.fileUrl_ = fileUrl_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.subUrl_ = subUrl_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.versionCode_ = versionCode_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.remark_ = remark_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.p2SOpen_ = p2SOpen_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.packageName_ = packageName_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed fast path when other is a DownloadResponseItem. Any other message goes
       * through the library's descriptor-based merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof DownloadResponseItem) {
          return mergeFrom((DownloadResponseItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Copies only the fields present in other, so a present 0 or empty string overwrites this
       * builder's value while absent fields leave it alone. Example: if this builder has id 5 and
       * type 2 and other has only type 0 set, the result has id 5 and type 0. String values are
       * read through other's getX, which may cache other's bytes as a String first.
       */
      public Builder mergeFrom(DownloadResponseItem other) {
        if (other == DownloadResponseItem.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasKey()) {
          setKey(other.getKey());
        }
        if (other.hasFileUrl()) {
          setFileUrl(other.getFileUrl());
        }
        if (other.hasSubUrl()) {
          setSubUrl(other.getSubUrl());
        }
        if (other.hasVersionCode()) {
          setVersionCode(other.getVersionCode());
        }
        if (other.hasRemark()) {
          setRemark(other.getRemark());
        }
        if (other.hasP2SOpen()) {
          setP2SOpen(other.getP2SOpen());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasPackageName()) {
          setPackageName(other.getPackageName());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Always true because the message declares no required fields.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Main parse loop behind the parseFrom methods. It reads one tag at a time, where a tag is
       * (field number << 3) | wire type, and dispatches on it. Known tags set the presence bit and
       * overwrite the value, so a field repeated in the input keeps its last value. Unknown tags
       * are added to unknownFields, which starts from this builder's existing unknown fields and
       * is installed on every exit.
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
            // readTag returns 0 at the end of the input, or at the end of a length-limited nested
            // message. The collected unknown fields are saved before returning.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // parseUnknownField returns false on an end-group tag, which ends this message the
            // same way tag 0 does. For any other unrecognised tag it stores the field and the loop
            // continues.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 8 = (1 << 3) | 0, a varint. If a known field number arrives with a different
            // wire type, its tag matches no case here, so the field falls to default and is kept
            // as unknown.
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              type_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              status_ = input.readInt32();
              break;
            }
            // Tag 34 = (4 << 3) | 2, length-delimited. The raw bytes are stored, and UTF-8
            // decoding waits until a getter asks for a String.
            case 34: {
              bitField0_ |= 0x00000008;
              key_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              fileUrl_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              subUrl_ = input.readBytes();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              versionCode_ = input.readInt32();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              remark_ = input.readBytes();
              break;
            }
            // Tag 72 = (9 << 3) | 0, the varint for p2sOpen.
            case 72: {
              bitField0_ |= 0x00000100;
              p2SOpen_ = input.readInt32();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              name_ = input.readBytes();
              break;
            }
            // Tag 90 = (11 << 3) | 2, the length-delimited packageName.
            case 90: {
              bitField0_ |= 0x00000400;
              packageName_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Presence bits with the same layout as the message's bitField0_. buildPartial transfers
       * them one by one.
       */
      private int bitField0_;
      
      // optional int64 id = 1;
      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getId() {
        return id_;
      }
      /**
       * Marks id present even when value is 0, so writeTo will then emit it. Use clearId to make
       * the field absent again.
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int32 type = 2;
      private int type_ ;
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000002;
        type_ = value;
        onChanged();
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 status = 3;
      private int status_ ;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getStatus() {
        return status_;
      }
      public Builder setStatus(int value) {
        bitField0_ |= 0x00000004;
        status_ = value;
        onChanged();
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000004);
        status_ = 0;
        onChanged();
        return this;
      }
      
      // optional string key = 4;
      private Object key_ = "";
      public boolean hasKey() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Decodes stored bytes as UTF-8 and caches the String without the validity check the message
       * getter makes. A later buildPartial therefore passes the decoded String, not the bytes, to
       * the message.
       */
      public String getKey() {
        Object ref = key_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          key_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with NullPointerException before touching any state, so a failed call leaves
       * the presence bit and the old value unchanged.
       */
      public Builder setKey(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        key_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the default instance's key, which initFields set to the empty string. It also
       * clears the presence bit so the key is no longer written.
       */
      public Builder clearKey() {
        bitField0_ = (bitField0_ & ~0x00000008);
        key_ = getDefaultInstance().getKey();
        onChanged();
        return this;
      }
      /**
       * Package-private and returns nothing. It stores the bytes as given, and getKey decodes them
       * later.
       */
      void setKey(ByteString value) {
        bitField0_ |= 0x00000008;
        key_ = value;
        onChanged();
      }
      
      // optional string fileUrl = 5;
      private Object fileUrl_ = "";
      public boolean hasFileUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getFileUrl() {
        Object ref = fileUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          fileUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Same null rule as setKey: the check runs before the presence bit or value changes.
       */
      public Builder setFileUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        fileUrl_ = value;
        onChanged();
        return this;
      }
      public Builder clearFileUrl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        fileUrl_ = getDefaultInstance().getFileUrl();
        onChanged();
        return this;
      }
      void setFileUrl(ByteString value) {
        bitField0_ |= 0x00000010;
        fileUrl_ = value;
        onChanged();
      }
      
      // optional string subUrl = 6;
      private Object subUrl_ = "";
      public boolean hasSubUrl() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getSubUrl() {
        Object ref = subUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          subUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setSubUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        subUrl_ = value;
        onChanged();
        return this;
      }
      public Builder clearSubUrl() {
        bitField0_ = (bitField0_ & ~0x00000020);
        subUrl_ = getDefaultInstance().getSubUrl();
        onChanged();
        return this;
      }
      void setSubUrl(ByteString value) {
        bitField0_ |= 0x00000020;
        subUrl_ = value;
        onChanged();
      }
      
      // optional int32 versionCode = 7;
      private int versionCode_ ;
      public boolean hasVersionCode() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getVersionCode() {
        return versionCode_;
      }
      public Builder setVersionCode(int value) {
        bitField0_ |= 0x00000040;
        versionCode_ = value;
        onChanged();
        return this;
      }
      public Builder clearVersionCode() {
        bitField0_ = (bitField0_ & ~0x00000040);
        versionCode_ = 0;
        onChanged();
        return this;
      }
      
      // optional string remark = 8;
      private Object remark_ = "";
      public boolean hasRemark() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getRemark() {
        Object ref = remark_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          remark_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setRemark(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        remark_ = value;
        onChanged();
        return this;
      }
      public Builder clearRemark() {
        bitField0_ = (bitField0_ & ~0x00000080);
        remark_ = getDefaultInstance().getRemark();
        onChanged();
        return this;
      }
      void setRemark(ByteString value) {
        bitField0_ |= 0x00000080;
        remark_ = value;
        onChanged();
      }
      
      // optional int32 p2sOpen = 9;
      private int p2SOpen_ ;
      public boolean hasP2SOpen() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getP2SOpen() {
        return p2SOpen_;
      }
      /**
       * Sets bit 0x100 even for 0, so a zero p2sOpen is still written once set.
       */
      public Builder setP2SOpen(int value) {
        bitField0_ |= 0x00000100;
        p2SOpen_ = value;
        onChanged();
        return this;
      }
      public Builder clearP2SOpen() {
        bitField0_ = (bitField0_ & ~0x00000100);
        p2SOpen_ = 0;
        onChanged();
        return this;
      }
      
      // optional string name = 10;
      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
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
        bitField0_ |= 0x00000200;
        name_ = value;
        onChanged();
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000200);
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      void setName(ByteString value) {
        bitField0_ |= 0x00000200;
        name_ = value;
        onChanged();
      }
      
      // optional string packageName = 11;
      private Object packageName_ = "";
      public boolean hasPackageName() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getPackageName() {
        Object ref = packageName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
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
        bitField0_ |= 0x00000400;
        packageName_ = value;
        onChanged();
        return this;
      }
      public Builder clearPackageName() {
        bitField0_ = (bitField0_ & ~0x00000400);
        packageName_ = getDefaultInstance().getPackageName();
        onChanged();
        return this;
      }
      void setPackageName(ByteString value) {
        bitField0_ |= 0x00000400;
        packageName_ = value;
        onChanged();
      }
    }
    
    static {
      // Builds the shared default instance once, when the class loads. The no-init constructor
      // leaves every presence bit at 0, and initFields then gives the string fields empty strings,
      // so the string getters have a String to return instead of a null reference.
      defaultInstance = new DownloadResponseItem(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read view shared by DownloadResponseList and its Builder for the repeated download field.
   * Indexes run from 0 to getDownloadCount() - 1, and an out-of-range index throws from the
   * underlying list.
   */
  public interface DownloadResponseListOrBuilder
      extends MessageOrBuilder {
    
    // repeated DownloadResponseItem download = 1;
    List<DownloadResponseItem> 
        getDownloadList();
    DownloadResponseItem getDownload(int index);
    int getDownloadCount();
    List<? extends DownloadResponseItemOrBuilder> 
        getDownloadOrBuilderList();
    DownloadResponseItemOrBuilder getDownloadOrBuilder(
        int index);
  }
  /**
   * Immutable message whose only field is the repeated download list, field 1. Repeated fields
   * carry no presence bit: an empty list simply means no items. The list object comes from the
   * builder's buildPartial without being copied.
   */
  public static final class DownloadResponseList extends
      GeneratedMessage
      implements DownloadResponseListOrBuilder {
    // Use DownloadResponseList.newBuilder() to construct.
    private DownloadResponseList(Builder builder) {
      super(builder);
    }
    private DownloadResponseList(boolean noInit) {}
    
    /**
     * Singleton with an empty list. Builder.mergeFrom skips it by identity.
     */
    private static final DownloadResponseList defaultInstance;
    public static DownloadResponseList getDefaultInstance() {
      return defaultInstance;
    }
    
    public DownloadResponseList getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_fieldAccessorTable;
    }
    // repeated DownloadResponseItem download = 1;
    public static final int DOWNLOAD_FIELD_NUMBER = 1;
    /**
     * Shared with the builder that produced it. buildPartial wraps an owned list as unmodifiable
     * and clears the builder's ownership bit, so the builder copies the list before its next
     * change.
     */
    private List<DownloadResponseItem> download_;
    public List<DownloadResponseItem> getDownloadList() {
      return download_;
    }
    /**
     * Returns the same list typed as the read view, since each stored item is both a message and
     * an OrBuilder.
     */
    public List<? extends DownloadResponseItemOrBuilder> 
        getDownloadOrBuilderList() {
      return download_;
    }
    public int getDownloadCount() {
      return download_.size();
    }
    public DownloadResponseItem getDownload(int index) {
      return download_.get(index);
    }
    public DownloadResponseItemOrBuilder getDownloadOrBuilder(
        int index) {
      return download_.get(index);
    }
    
    private void initFields() {
      // Gives the default instance an empty immutable list, so getDownloadCount returns 0 rather
      // than failing on null.
      download_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes each item as its own field-1 entry in list order: tag (1 << 3) | 2 = 10, then the
     * length, then the item's bytes. An empty list writes nothing but the unknown fields. The
     * leading getSerializedSize call fills the memoized sizes of this list and, through
     * computeMessageSize, of each item.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      for (int i = 0; i < download_.size(); i++) {
        output.writeMessage(1, download_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Each item costs 1 tag byte, a varint length and its own serialized size. Example: two items
     * of 7 bytes each give (1 + 1 + 7) * 2 = 18 bytes, plus the unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      for (int i = 0; i < download_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, download_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static DownloadResponseList parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static DownloadResponseList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static DownloadResponseList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static DownloadResponseList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static DownloadResponseList parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static DownloadResponseList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when mergeDelimitedFrom reports no message, which happens when the stream is
     * already at its end. A reader can loop until null.
     */
    public static DownloadResponseList parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static DownloadResponseList parseDelimitedFrom(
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
    public static DownloadResponseList parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static DownloadResponseList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(DownloadResponseList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Keeps the list in one of two modes. In list mode downloadBuilder_ is null and download_
     * holds the items, with bit 0x1 of bitField0_ meaning the builder owns a private ArrayList it
     * may change in place. In field-builder mode, entered through getDownloadFieldBuilder, a
     * RepeatedFieldBuilder holds the items and download_ is null. Every method therefore branches
     * on downloadBuilder_ first.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DownloadResponseListOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_fieldAccessorTable;
      }
      
      // Construct using DownloadResponseList.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag alwaysUseFieldBuilders is set, switches to field-builder mode at
       * construction.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getDownloadFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Drops all items in whichever mode is active. In list mode it also clears the ownership
       * bit, because the shared empty list is immutable and must be replaced before any add.
       */
      public Builder clear() {
        super.clear();
        if (downloadBuilder_ == null) {
          download_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          downloadBuilder_.clear();
        }
        return this;
      }
      
      /**
       * The new builder adopts the snapshot's list through mergeFrom without copying it. With the
       * ownership bit clear, it copies only on its first change, so the two builders never share
       * edits.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return DownloadResponseList.getDescriptor();
      }
      
      public DownloadResponseList getDefaultInstanceForType() {
        return DownloadResponseList.getDefaultInstance();
      }
      
      public DownloadResponseList build() {
        DownloadResponseList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private DownloadResponseList buildParsed()
          throws InvalidProtocolBufferException {
        DownloadResponseList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * In list mode the builder's list becomes the message's list without copying. An owned list
       * is wrapped unmodifiable and the ownership bit is cleared, so the next builder edit copies
       * first instead of changing the message. Example: add two items, build, then add a third;
       * the first message still has 2 items and the builder has 3. In field-builder mode
       * RepeatedFieldBuilder.build supplies the list.
       */
      public DownloadResponseList buildPartial() {
        DownloadResponseList result = new DownloadResponseList(this);
        if (downloadBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            download_ = Collections.unmodifiableList(download_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.download_ = download_;
        } else {
          result.download_ = downloadBuilder_.build();
        }
        onBuilt();
        return result;
      }
      
      /**
       * Uses the typed path for a DownloadResponseList. Any other message goes through the
       * library's descriptor-based merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof DownloadResponseList) {
          return mergeFrom((DownloadResponseList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Appends other's items after this builder's own, keeping their order. When this builder's
       * list is empty it adopts other's list object directly and clears the ownership bit, so
       * nothing is copied unless this builder later changes the list. Otherwise it makes its list
       * mutable and appends. A message with no items changes only the unknown fields.
       */
      public Builder mergeFrom(DownloadResponseList other) {
        if (other == DownloadResponseList.getDefaultInstance()) return this;
        if (downloadBuilder_ == null) {
          if (!other.download_.isEmpty()) {
            if (download_.isEmpty()) {
              download_ = other.download_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureDownloadIsMutable();
              download_.addAll(other.download_);
            }
            onChanged();
          }
        } else {
          // In field-builder mode with no items yet, the field builder is discarded and other's
          // list is adopted as in list mode. A new field builder is created only when the library
          // flag requires it; otherwise the builder is back in list mode.
          if (!other.download_.isEmpty()) {
            if (downloadBuilder_.isEmpty()) {
              downloadBuilder_.dispose();
              downloadBuilder_ = null;
              download_ = other.download_;
              bitField0_ = (bitField0_ & ~0x00000001);
              downloadBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getDownloadFieldBuilder() : null;
            } else {
              downloadBuilder_.addAllMessages(other.download_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Same tag loop and end handling as the item builder's mergeFrom, with a single known tag.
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
            // Tag 10 = (1 << 3) | 2. Each occurrence parses one nested item from its
            // length-limited bytes into a fresh builder and appends it. Items therefore keep their
            // wire order, and repeated entries accumulate rather than overwrite. buildPartial
            // suffices because the item has no required fields.
            case 10: {
              DownloadResponseItem.Builder subBuilder = DownloadResponseItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addDownload(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Only bit 0x1 is used, and it records ownership of download_, not presence.
       */
      private int bitField0_;
      
      // repeated DownloadResponseItem download = 1;
      private List<DownloadResponseItem> download_ =
        Collections.emptyList();
      /**
       * Copy-on-write step before any in-place change in list mode. If the builder does not own
       * download_ (it is still the empty list, or a list adopted from a message), the list is
       * copied into a new ArrayList and the bit is set. When the bit is already set, the method
       * does nothing.
       */
      private void ensureDownloadIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          download_ = new ArrayList<DownloadResponseItem>(download_);
          bitField0_ |= 0x00000001;
         }
      }
      
      private RepeatedFieldBuilder<
          DownloadResponseItem, DownloadResponseItem.Builder, DownloadResponseItemOrBuilder> downloadBuilder_;
      
      /**
       * In list mode returns an unmodifiable view, so callers cannot change the list without going
       * through ensureDownloadIsMutable. The view tracks later edits only until download_ is
       * replaced by a copy.
       */
      public List<DownloadResponseItem> getDownloadList() {
        if (downloadBuilder_ == null) {
          return Collections.unmodifiableList(download_);
        } else {
          return downloadBuilder_.getMessageList();
        }
      }
      public int getDownloadCount() {
        if (downloadBuilder_ == null) {
          return download_.size();
        } else {
          return downloadBuilder_.getCount();
        }
      }
      public DownloadResponseItem getDownload(int index) {
        if (downloadBuilder_ == null) {
          return download_.get(index);
        } else {
          return downloadBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the item at index. In list mode null is rejected first, and an out-of-range index
       * throws from the list after the copy step.
       */
      public Builder setDownload(
          int index, DownloadResponseItem value) {
        if (downloadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDownloadIsMutable();
          download_.set(index, value);
          onChanged();
        } else {
          downloadBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds builderForValue immediately, so later edits to that builder do not reach this list.
       */
      public Builder setDownload(
          int index, DownloadResponseItem.Builder builderForValue) {
        if (downloadBuilder_ == null) {
          ensureDownloadIsMutable();
          download_.set(index, builderForValue.build());
          onChanged();
        } else {
          downloadBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end. In list mode null is rejected before any state changes.
       */
      public Builder addDownload(DownloadResponseItem value) {
        if (downloadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDownloadIsMutable();
          download_.add(value);
          onChanged();
        } else {
          downloadBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addDownload(
          int index, DownloadResponseItem value) {
        if (downloadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDownloadIsMutable();
          download_.add(index, value);
          onChanged();
        } else {
          downloadBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addDownload(
          DownloadResponseItem.Builder builderForValue) {
        if (downloadBuilder_ == null) {
          ensureDownloadIsMutable();
          download_.add(builderForValue.build());
          onChanged();
        } else {
          downloadBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addDownload(
          int index, DownloadResponseItem.Builder builderForValue) {
        if (downloadBuilder_ == null) {
          ensureDownloadIsMutable();
          download_.add(index, builderForValue.build());
          onChanged();
        } else {
          downloadBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Makes the list mutable, then appends every value in iteration order through the library
       * helper.
       */
      public Builder addAllDownload(
          Iterable<? extends DownloadResponseItem> values) {
        if (downloadBuilder_ == null) {
          ensureDownloadIsMutable();
          super.addAll(values, download_);
          onChanged();
        } else {
          downloadBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Unlike removeDownload, replaces the list with the shared empty list rather than emptying
       * it in place, so a list already handed to a built message is never modified.
       */
      public Builder clearDownload() {
        if (downloadBuilder_ == null) {
          download_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          downloadBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the item at index and shifts later items left. The copy step comes first so a
       * message sharing the list is not changed.
       */
      public Builder removeDownload(int index) {
        if (downloadBuilder_ == null) {
          ensureDownloadIsMutable();
          download_.remove(index);
          onChanged();
        } else {
          downloadBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Returns an editable builder for the item at index. Getting it switches this builder to
       * field-builder mode through getDownloadFieldBuilder, and edits made through it show up in
       * later builds.
       */
      public DownloadResponseItem.Builder getDownloadBuilder(
          int index) {
        return getDownloadFieldBuilder().getBuilder(index);
      }
      public DownloadResponseItemOrBuilder getDownloadOrBuilder(
          int index) {
        if (downloadBuilder_ == null) {
          // In list mode returns the stored message. In field-builder mode the field builder
          // returns the open builder for that index, if there is one, or else the message.
          return download_.get(index);  } else {
          return downloadBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends DownloadResponseItemOrBuilder> 
           getDownloadOrBuilderList() {
        if (downloadBuilder_ != null) {
          return downloadBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(download_);
        }
      }
      /**
       * Appends a new empty item builder and returns it for filling in. The item is part of the
       * list at once, even if it is left empty.
       */
      public DownloadResponseItem.Builder addDownloadBuilder() {
        return getDownloadFieldBuilder().addBuilder(
            DownloadResponseItem.getDefaultInstance());
      }
      public DownloadResponseItem.Builder addDownloadBuilder(
          int index) {
        return getDownloadFieldBuilder().addBuilder(
            index, DownloadResponseItem.getDefaultInstance());
      }
      public List<DownloadResponseItem.Builder> 
           getDownloadBuilderList() {
        return getDownloadFieldBuilder().getBuilderList();
      }
      /**
       * On first use, creates the RepeatedFieldBuilder from the current list. It tells the field
       * builder whether this builder owns that list and links it to the parent for change notices.
       * download_ is then set to null so no path can read the old list, and later calls return the
       * same field builder.
       */
      private RepeatedFieldBuilder<
          DownloadResponseItem, DownloadResponseItem.Builder, DownloadResponseItemOrBuilder> 
          getDownloadFieldBuilder() {
        if (downloadBuilder_ == null) {
          downloadBuilder_ = new RepeatedFieldBuilder<
              DownloadResponseItem, DownloadResponseItem.Builder, DownloadResponseItemOrBuilder>(
                  download_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          download_ = null;
        }
        return downloadBuilder_;
      }
    }
    
    static {
      defaultInstance = new DownloadResponseList(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Descriptors and accessor tables for the two message types, filled by the assigner in the
   * static block below. The nested classes read them through getDescriptor and
   * internalGetFieldAccessorTable, and reading them triggers this class's static initialization
   * first.
   */
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_fieldAccessorTable;
  
  /**
   * Returns the file descriptor set by the assigner during this class's static initialization.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for both message types, split into string literals that the library
    // joins. It must stay consistent with the field numbers, types and order used by the accessors
    // above.
    String[] descriptorData = {
      "\n\036DownloadResponseProtocol.proto\022\'com.ne" +
      "arme.themespace.protocol.response\"\307\001\n\024Do" +
      "wnloadResponseItem\022\n\n\002id\030\001 \001(\003\022\014\n\004type\030\002" +
      " \001(\005\022\016\n\006status\030\003 \001(\005\022\013\n\003key\030\004 \001(\t\022\017\n\007fil" +
      "eUrl\030\005 \001(\t\022\016\n\006subUrl\030\006 \001(\t\022\023\n\013versionCod" +
      "e\030\007 \001(\005\022\016\n\006remark\030\010 \001(\t\022\017\n\007p2sOpen\030\t \001(\005" +
      "\022\014\n\004name\030\n \001(\t\022\023\n\013packageName\030\013 \001(\t\"g\n\024D" +
      "ownloadResponseList\022O\n\010download\030\001 \003(\0132=." +
      "com.nearme.themespace.protocol.response." +
      "DownloadResponseItemB\002H\001"
    };
    // Callback the library runs once the FileDescriptor is built. It stores the descriptor, then
    // looks up the message types by position, 0 for the item and 1 for the list, which must match
    // their order in the serialized data.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are the stems the library combines with get, set, has and clear to find
          // accessor methods by reflection, listed in field-number order. Renaming an accessor
          // without updating this array breaks reflective access.
          internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_DownloadResponseItem_descriptor,
              new String[] { "Id", "Type", "Status", "Key", "FileUrl", "SubUrl", "VersionCode", "Remark", "P2SOpen", "Name", "PackageName", },
              DownloadResponseItem.class,
              DownloadResponseItem.Builder.class);
          internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_DownloadResponseList_descriptor,
              new String[] { "Download", },
              DownloadResponseList.class,
              DownloadResponseList.Builder.class);
          // Returning null tells the library there are no extensions to register.
          return null;
        }
      };
    // Builds the descriptor with an empty dependency array, since both messages use only scalar
    // and string types and each other.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
