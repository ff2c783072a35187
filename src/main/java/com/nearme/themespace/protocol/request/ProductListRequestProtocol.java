// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives ProductListRequestProtocol.proto, beside this file.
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
 * Encodes and decodes one request message, ListProductItem, made of eight optional int, long and
 * string fields, on top of the protobuf runtime. Callers fill a Builder through setters or by
 * parsing bytes, then build a message whose has-bits record which fields were set. Only set
 * fields, plus any kept unknown fields, are counted by getSerializedSize and written by writeTo.
 * Strings are held as either String or ByteString and converted on demand in whichever direction a
 * caller needs. The static initializer at the end builds the file descriptor and the reflection
 * accessor table that the message and builder descriptor methods return.
 */
public final class ProductListRequestProtocol {
  private ProductListRequestProtocol() {}
  /**
   * Empty because no extensions are declared alongside this message, so there is nothing to add to
   * the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its Builder, so code can read fields from either;
   * since an unset getter still returns 0, 0L or "", only the matching has method tells an absent
   * field from one set to its default.
   */
  public interface ListProductItemOrBuilder
      extends MessageOrBuilder {
    
    // optional int32 start = 1;
    boolean hasStart();
    int getStart();
    
    // optional int32 size = 2;
    boolean hasSize();
    int getSize();
    
    // optional int32 os = 3;
    boolean hasOs();
    int getOs();
    
    // optional int32 extId = 4;
    boolean hasExtId();
    int getExtId();
    
    // optional string mobile = 5;
    boolean hasMobile();
    String getMobile();
    
    // optional int64 masterId = 6;
    boolean hasMasterId();
    long getMasterId();
    
    // optional string tagName = 7;
    boolean hasTagName();
    String getTagName();
    
    // optional int32 source = 8;
    boolean hasSource();
    int getSource();
  }
  /**
   * One request value: field values sit in plain fields and bitField0_ marks which ones were set,
   * with one bit per field in field-number order.
   */
  public static final class ListProductItem extends
      GeneratedMessage
      implements ListProductItemOrBuilder {
    // Use ListProductItem.newBuilder() to construct.
    private ListProductItem(Builder builder) {
      super(builder);
    }
    /**
     * Used only for the shared default instance; it skips the builder-based superclass
     * constructor, so that instance starts with no has-bits and no unknown fields.
     */
    private ListProductItem(boolean noInit) {}
    
    /**
     * Shared empty message, assigned in the static block at the end of this class;
     * Builder.mergeFrom compares against it by identity to skip merging.
     */
    private static final ListProductItem defaultInstance;
    public static ListProductItem getDefaultInstance() {
      return defaultInstance;
    }
    
    public ListProductItem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_request_ListProductItem_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_request_ListProductItem_fieldAccessorTable;
    }
    
    /**
     * Has-bits for the built message: 0x01 start, 0x02 size, 0x04 os, 0x08 extId, 0x10 mobile,
     * 0x20 masterId, 0x40 tagName, 0x80 source; they are assigned once, in Builder.buildPartial.
     */
    private int bitField0_;
    // optional int32 start = 1;
    public static final int START_FIELD_NUMBER = 1;
    private int start_;
    /**
     * True only if start was set or parsed; getStart returns 0 both when unset and when set to 0.
     */
    public boolean hasStart() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getStart() {
      return start_;
    }
    
    // optional int32 size = 2;
    public static final int SIZE_FIELD_NUMBER = 2;
    private int size_;
    public boolean hasSize() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getSize() {
      return size_;
    }
    
    // optional int32 os = 3;
    public static final int OS_FIELD_NUMBER = 3;
    private int os_;
    public boolean hasOs() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getOs() {
      return os_;
    }
    
    // optional int32 extId = 4;
    public static final int EXTID_FIELD_NUMBER = 4;
    private int extId_;
    public boolean hasExtId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getExtId() {
      return extId_;
    }
    
    // optional string mobile = 5;
    public static final int MOBILE_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString: parsing stores raw bytes, while builder setters store
     * a String, and the two getters below convert between them and cache the result.
     */
    private Object mobile_;
    public boolean hasMobile() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Decodes stored bytes as UTF-8 but caches the String only when the bytes are valid UTF-8;
     * invalid bytes stay stored as they arrived, so re-serializing writes them back unchanged
     * while each call returns a freshly decoded copy with replacement characters.
     */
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
    /**
     * Encodes a stored String to UTF-8 and caches the bytes, so getSerializedSize and writeTo
     * share one encoding; for example "abc" becomes 3 bytes and is kept as a ByteString from then
     * on.
     */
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
    
    // optional int64 masterId = 6;
    public static final int MASTERID_FIELD_NUMBER = 6;
    private long masterId_;
    public boolean hasMasterId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getMasterId() {
      return masterId_;
    }
    
    // optional string tagName = 7;
    public static final int TAGNAME_FIELD_NUMBER = 7;
    /**
     * Same String-or-ByteString storage and caching rules as mobile_.
     */
    private Object tagName_;
    public boolean hasTagName() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getTagName() {
      Object ref = tagName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          tagName_ = s;
        }
        return s;
      }
    }
    private ByteString getTagNameBytes() {
      Object ref = tagName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        tagName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 source = 8;
    public static final int SOURCE_FIELD_NUMBER = 8;
    private int source_;
    public boolean hasSource() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getSource() {
      return source_;
    }
    
    /**
     * Run from the static block for the default instance only; built messages get all eight values
     * copied in buildPartial instead.
     */
    private void initFields() {
      start_ = 0;
      size_ = 0;
      os_ = 0;
      extId_ = 0;
      mobile_ = "";
      masterId_ = 0L;
      tagName_ = "";
      source_ = 0;
    }
    /**
     * -1 means not yet checked, 1 means initialized; with no required fields the first call stores
     * 1 and every later call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes set fields in ascending field number, then unknown fields; for example start=5 alone
     * produces the tag byte 8 followed by the varint 5.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the memoized size before any bytes are written; the mobile and tagName getters it
      // calls also cache the UTF-8 bytes reused below.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, start_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, size_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, os_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, extId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getMobileBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, masterId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getTagNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, source_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the first getSerializedSize call stores the total and later calls
     * return it unchanged.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag plus value sizes of set fields. Example: start=5 and mobile="ab" give 2 bytes (1
     * tag, 1 varint) plus 4 bytes (1 tag, 1 length, 2 data) = 6, plus unknown fields; a negative
     * int32 such as start=-1 is sign-extended and costs 1 + 10 = 11 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, start_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, size_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, os_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, extId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getMobileBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, masterId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getTagNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, source_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Hooks Java serialization by delegating to the runtime replacement object from the
     * superclass.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload makes a fresh builder, merges the whole input, and finishes with
     * buildParsed; malformed input throws InvalidProtocolBufferException, and unrecognized fields
     * are kept as unknown fields.
     */
    public static ListProductItem parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ListProductItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ListProductItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ListProductItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ListProductItem parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ListProductItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream; returns null when the stream has already ended before any
     * prefix byte.
     */
    public static ListProductItem parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static ListProductItem parseDelimitedFrom(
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
    public static ListProductItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ListProductItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, plus its unknown fields, into a new builder.
     */
    public static Builder newBuilder(ListProductItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used by the runtime when this message is edited inside a parent builder; the parent is told
     * of changes through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable holder with its own copy of the field values and has-bits; buildPartial snapshots
     * them into a new message, so the builder can keep changing afterwards.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ListProductItemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_request_ListProductItem_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_request_ListProductItem_fieldAccessorTable;
      }
      
      // Construct using ListProductItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The body is empty because the message has no message-typed fields needing nested field
       * builders.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets the unknown fields through super.clear, then every value to its default and every
       * has-bit, so the builder matches a fresh one.
       */
      public Builder clear() {
        super.clear();
        start_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        size_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        os_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        extId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        mobile_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        masterId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        tagName_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        source_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      
      /**
       * Round-trips through buildPartial and a merge into a fresh builder; unset fields already
       * hold their defaults here, so the copy has the same values.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ListProductItem.getDescriptor();
      }
      
      public ListProductItem getDefaultInstanceForType() {
        return ListProductItem.getDefaultInstance();
      }
      
      /**
       * The exception branch cannot be taken, since isInitialized returns true for this message.
       */
      public ListProductItem build() {
        ListProductItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Like build, but would report failure as InvalidProtocolBufferException, so parse methods
       * throw a single checked exception type.
       */
      private ListProductItem buildParsed()
          throws InvalidProtocolBufferException {
        ListProductItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies every value but carries over only the has-bits that are set; String and ByteString
       * values are shared by reference, and onBuilt notifies the runtime that a message was
       * produced.
       */
      public ListProductItem buildPartial() {
        ListProductItem result = new ListProductItem(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.start_ = start_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.size_ = size_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.os_ = os_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.extId_ = extId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.mobile_ = mobile_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.masterId_ = masterId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.tagName_ = tagName_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.source_ = source_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Same-type messages take the field-by-field path below; any other message goes through the
       * superclass merge by descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof ListProductItem) {
          return mergeFrom((ListProductItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Only fields set in other overwrite this builder; the rest stay. Example: this has start=1
       * and size=10, other has only start=3, result is start=3 and size=10; unknown fields are
       * merged as well.
       */
      public Builder mergeFrom(ListProductItem other) {
        if (other == ListProductItem.getDefaultInstance()) return this;
        if (other.hasStart()) {
          setStart(other.getStart());
        }
        if (other.hasSize()) {
          setSize(other.getSize());
        }
        if (other.hasOs()) {
          setOs(other.getOs());
        }
        if (other.hasExtId()) {
          setExtId(other.getExtId());
        }
        if (other.hasMobile()) {
          setMobile(other.getMobile());
        }
        if (other.hasMasterId()) {
          setMasterId(other.getMasterId());
        }
        if (other.hasTagName()) {
          setTagName(other.getTagName());
        }
        if (other.hasSource()) {
          setSource(other.getSource());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * No field is required, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until end of input, where tag = field number << 3 | wire type: 8 = 1<<3|0 is
       * start as a varint, 42 = 5<<3|2 is mobile as length-delimited bytes, 48 = 6<<3|0 is
       * masterId. A field seen twice keeps its last value, and a known number with an unexpected
       * wire type falls to default and is stored as unknown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Seeded with the existing unknown fields, so repeated merges accumulate them instead of
        // replacing them.
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input is exhausted; the collected unknown fields are stored before
            // returning.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // parseUnknownField returns false on an end-group tag, which ends this message;
            // otherwise the field is saved in unknownFields and reading goes on.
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
              start_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              size_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              os_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              extId_ = input.readInt32();
              break;
            }
            // Stores the raw bytes without a UTF-8 check; decoding waits until getMobile is
            // called.
            case 42: {
              bitField0_ |= 0x00000010;
              mobile_ = input.readBytes();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              masterId_ = input.readInt64();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              tagName_ = input.readBytes();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              source_ = input.readInt32();
              break;
            }
          }
        }
      }
      
      /**
       * Same bit layout as the message's bitField0_, 0x01 for start through 0x80 for source.
       */
      private int bitField0_;
      
      // optional int32 start = 1;
      private int start_ ;
      public boolean hasStart() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getStart() {
        return start_;
      }
      public Builder setStart(int value) {
        bitField0_ |= 0x00000001;
        start_ = value;
        onChanged();
        return this;
      }
      public Builder clearStart() {
        bitField0_ = (bitField0_ & ~0x00000001);
        start_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 size = 2;
      private int size_ ;
      public boolean hasSize() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getSize() {
        return size_;
      }
      public Builder setSize(int value) {
        bitField0_ |= 0x00000002;
        size_ = value;
        onChanged();
        return this;
      }
      public Builder clearSize() {
        bitField0_ = (bitField0_ & ~0x00000002);
        size_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 os = 3;
      private int os_ ;
      public boolean hasOs() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getOs() {
        return os_;
      }
      public Builder setOs(int value) {
        bitField0_ |= 0x00000004;
        os_ = value;
        onChanged();
        return this;
      }
      public Builder clearOs() {
        bitField0_ = (bitField0_ & ~0x00000004);
        os_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 extId = 4;
      private int extId_ ;
      public boolean hasExtId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getExtId() {
        return extId_;
      }
      public Builder setExtId(int value) {
        bitField0_ |= 0x00000008;
        extId_ = value;
        onChanged();
        return this;
      }
      public Builder clearExtId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        extId_ = 0;
        onChanged();
        return this;
      }
      
      // optional string mobile = 5;
      private Object mobile_ = "";
      public boolean hasMobile() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Unlike the message getter, this caches the decoded String regardless of validity, so
       * invalid UTF-8 bytes are replaced by the decoded text and a later build writes that text
       * rather than the original bytes.
       */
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
       * Rejects null with NullPointerException, so mobile_ never holds null.
       */
      public Builder setMobile(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        mobile_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the default instance's value, the empty string set by initFields.
       */
      public Builder clearMobile() {
        bitField0_ = (bitField0_ & ~0x00000010);
        mobile_ = getDefaultInstance().getMobile();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes with no null or UTF-8 check; the builder's getMobile decodes them on
       * first read.
       */
      void setMobile(ByteString value) {
        bitField0_ |= 0x00000010;
        mobile_ = value;
        onChanged();
      }
      
      // optional int64 masterId = 6;
      private long masterId_ ;
      public boolean hasMasterId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getMasterId() {
        return masterId_;
      }
      public Builder setMasterId(long value) {
        bitField0_ |= 0x00000020;
        masterId_ = value;
        onChanged();
        return this;
      }
      public Builder clearMasterId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        masterId_ = 0L;
        onChanged();
        return this;
      }
      
      // optional string tagName = 7;
      private Object tagName_ = "";
      public boolean hasTagName() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getTagName() {
        Object ref = tagName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          tagName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setTagName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        tagName_ = value;
        onChanged();
        return this;
      }
      public Builder clearTagName() {
        bitField0_ = (bitField0_ & ~0x00000040);
        tagName_ = getDefaultInstance().getTagName();
        onChanged();
        return this;
      }
      /**
       * Same unchecked raw-bytes path as setMobile(ByteString).
       */
      void setTagName(ByteString value) {
        bitField0_ |= 0x00000040;
        tagName_ = value;
        onChanged();
      }
      
      // optional int32 source = 8;
      private int source_ ;
      public boolean hasSource() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getSource() {
        return source_;
      }
      public Builder setSource(int value) {
        bitField0_ |= 0x00000080;
        source_ = value;
        onChanged();
        return this;
      }
      public Builder clearSource() {
        bitField0_ = (bitField0_ & ~0x00000080);
        source_ = 0;
        onChanged();
        return this;
      }
    }
    
    static {
      // The no-init constructor leaves bitField0_ at 0, so the default instance reports every
      // field as absent, and initFields then fills in 0, 0L and "" values.
      defaultInstance = new ListProductItem(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Both are assigned by the assigner in the static block below; reading them from the nested
   * class first runs that outer static initializer.
   */
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_request_ListProductItem_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_request_ListProductItem_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the message definition, split into escaped string pieces that the
    // runtime joins and parses.
    String[] descriptorData = {
      "\n ProductListRequestProtocol.proto\022&com." +
      "nearme.themespace.protocol.request\"\214\001\n\017L" +
      "istProductItem\022\r\n\005start\030\001 \001(\005\022\014\n\004size\030\002 " +
      "\001(\005\022\n\n\002os\030\003 \001(\005\022\r\n\005extId\030\004 \001(\005\022\016\n\006mobile" +
      "\030\005 \001(\t\022\020\n\010masterId\030\006 \001(\003\022\017\n\007tagName\030\007 \001(" +
      "\t\022\016\n\006source\030\010 \001(\005B\002H\001"
    };
    // Called once the file descriptor is built: it keeps the root, takes the first message type as
    // ListProductItem's descriptor, and builds the accessor table whose names map to the get, set
    // and has methods used for reflective field access.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_request_ListProductItem_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_nearme_themespace_protocol_request_ListProductItem_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_request_ListProductItem_descriptor,
              new String[] { "Start", "Size", "Os", "ExtId", "Mobile", "MasterId", "TagName", "Source", },
              ListProductItem.class,
              ListProductItem.Builder.class);
          // Returns null because there are no extensions to register.
          return null;
        }
      };
    // Passes an empty dependency array, so this descriptor is built without referring to any other
    // file descriptor.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
