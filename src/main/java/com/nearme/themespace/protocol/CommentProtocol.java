/*
 * Defines four protocol-buffer message types and their wire encoding: a 19-field
 * ListCategoryProductItem, a CommentList that holds repeated CommentItem entries beside seven
 * other fields, a 19-field CommentItem and a 4-field CommentResponse. Callers set fields on each
 * type's Builder, which records a presence bit per field, and build() copies values and bits into
 * a message whose field values are not reassigned afterwards. writeTo emits only fields whose bit
 * is set, in field-number order, then unknown fields kept from parsing; every parseFrom runs a
 * fresh Builder's tag-switch merge. Reflection goes through descriptors that the outer static
 * block assigns, and string fields switch lazily between String and ByteString.
 */
package com.nearme.themespace.protocol;

/**
 * Holds no state of its own beyond the static descriptor fields at the bottom; the private
 * constructor keeps it from being instantiated, so it serves only as a namespace for the four
 * message classes, their builders and their read interfaces.
 */
public final class CommentProtocol {
  private CommentProtocol() {}
  /**
   * The body is empty, so there is nothing to register and any registry passed in is left exactly
   * as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Carries 19 optional scalar and string fields, numbered 1 to 19, each with a has-method backed
   * by one bit of bitField0_. Instances come only from Builder.buildPartial or the shared default
   * instance, and no shown code reassigns a built instance's values, which is what lets its
   * serialized size and isInitialized result be memoized.
   */
  public static final class ListCategoryProductItem extends
      com.google.protobuf.GeneratedMessage
      implements com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItemOrBuilder {
    // Use ListCategoryProductItem.newBuilder() to construct.
    private ListCategoryProductItem(Builder builder) {
      // Only hands the builder to the superclass; the field values and presence bits are copied
      // afterwards by Builder.buildPartial, which writes straight into the new object's private
      // fields before returning it.
      super(builder);
    }
    /**
     * Leaves every field at its Java default, including null for the five Object-typed text
     * fields; in the shown code only the static block uses it, and it calls initFields right after
     * so the default instance holds empty strings rather than nulls.
     */
    private ListCategoryProductItem(boolean noInit) {}

    /**
     * Shared empty message returned by getDefaultInstance; its bitField0_ stays 0, so every
     * has-method on it answers false and every getter returns 0, 0L or an empty string. mergeFrom
     * compares against it by identity to skip work.
     */
    private static final ListCategoryProductItem defaultInstance;
    public static ListCategoryProductItem getDefaultInstance() {
      return defaultInstance;
    }

    public ListCategoryProductItem getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads a static field of the outer class, which forces the outer static block to run first,
     * so the descriptor has been assigned by the time this returns.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_descriptor;
    }

    /**
     * Supplies the reflection table that the superclass uses for descriptor-driven get, set and
     * has calls; the table is built in the outer static block from this type's list of field
     * names.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_fieldAccessorTable;
    }

    /**
     * Presence bits for the built message: field number n uses bit 1 << (n - 1), so userId is 0x1
     * and searchType, field 19, is 0x40000. A value of 0x5 means userId and size were set and
     * nothing else.
     */
    private int bitField0_;
    // optional int32 userId = 1;
    public static final int USERID_FIELD_NUMBER = 1;
    private int userId_;
    /**
     * Tells an explicitly set 0 apart from an unset field: getUserId returns 0 in both cases, but
     * only a set field has bit 0x1 and is written by writeTo.
     */
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getUserId() {
      return userId_;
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

    // optional int32 size = 3;
    public static final int SIZE_FIELD_NUMBER = 3;
    private int size_;
    public boolean hasSize() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getSize() {
      return size_;
    }

    // optional int32 start = 4;
    public static final int START_FIELD_NUMBER = 4;
    private int start_;
    public boolean hasStart() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getStart() {
      return start_;
    }

    // optional string mobile = 5;
    public static final int MOBILE_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString: parsing stores the raw bytes, getMobile swaps in the
     * decoded String and getMobileBytes swaps in encoded bytes, each caching the form it produced
     * so repeated calls of the same kind skip the conversion.
     */
    private java.lang.Object mobile_;
    public boolean hasMobile() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Returns a cached String directly; otherwise it decodes the stored bytes as UTF-8, and it
     * keeps decoding on every call until a valid decode lets it replace the bytes with the String.
     */
    public String getMobile() {
      java.lang.Object ref = mobile_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded text only for valid UTF-8; invalid bytes decode with replacement
        // characters, and keeping the original ByteString means writeTo still re-emits exactly the
        // bytes that were parsed instead of the lossy text.
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          mobile_ = s;
        }
        return s;
      }
    }
    /**
     * Feeds writeTo and getSerializedSize, which need UTF-8 bytes: a String is encoded once and
     * the resulting ByteString replaces it, so the size pass and the write pass share a single
     * encoding.
     */
    private com.google.protobuf.ByteString getMobileBytes() {
      java.lang.Object ref = mobile_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        mobile_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 orderBy = 6;
    public static final int ORDERBY_FIELD_NUMBER = 6;
    private int orderBy_;
    public boolean hasOrderBy() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getOrderBy() {
      return orderBy_;
    }

    // optional int32 categoryId = 7;
    public static final int CATEGORYID_FIELD_NUMBER = 7;
    private int categoryId_;
    public boolean hasCategoryId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getCategoryId() {
      return categoryId_;
    }

    // optional int32 themeVersion = 8;
    public static final int THEMEVERSION_FIELD_NUMBER = 8;
    private int themeVersion_;
    public boolean hasThemeVersion() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getThemeVersion() {
      return themeVersion_;
    }

    // optional int32 platform = 9;
    public static final int PLATFORM_FIELD_NUMBER = 9;
    private int platform_;
    public boolean hasPlatform() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getPlatform() {
      return platform_;
    }

    // optional int32 compress = 10;
    public static final int COMPRESS_FIELD_NUMBER = 10;
    private int compress_;
    public boolean hasCompress() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getCompress() {
      return compress_;
    }

    // optional int32 resType = 11;
    public static final int RESTYPE_FIELD_NUMBER = 11;
    private int resType_;
    public boolean hasResType() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getResType() {
      return resType_;
    }

    // optional int64 relateId = 12;
    public static final int RELATEID_FIELD_NUMBER = 12;
    /**
     * The only 64-bit field in this type; it is read with readInt64 and written with writeInt64,
     * and a negative value costs a ten-byte varint on the wire.
     */
    private long relateId_;
    public boolean hasRelateId() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getRelateId() {
      return relateId_;
    }

    // optional string keyword = 13;
    public static final int KEYWORD_FIELD_NUMBER = 13;
    private java.lang.Object keyword_;
    public boolean hasKeyword() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * Decodes keyword_, field 13 under bit 0x1000, by the same caching rule as getMobile; whatever
     * String it returns, writeTo emits the bytes held at write time.
     */
    public String getKeyword() {
      java.lang.Object ref = keyword_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          keyword_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getKeywordBytes() {
      java.lang.Object ref = keyword_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        keyword_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string screen = 14;
    public static final int SCREEN_FIELD_NUMBER = 14;
    private java.lang.Object screen_;
    public boolean hasScreen() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * For screen, field 14 under bit 0x2000, a valid decode replaces the stored bytes, so the next
     * getScreenBytes call has to encode the String again once.
     */
    public String getScreen() {
      java.lang.Object ref = screen_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          screen_ = s;
        }
        return s;
      }
    }
    /**
     * Converting back here means a field that is read as text and then serialized flips between
     * the two forms, each flip doing one pass over the characters.
     */
    private com.google.protobuf.ByteString getScreenBytes() {
      java.lang.Object ref = screen_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        screen_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 source = 15;
    public static final int SOURCE_FIELD_NUMBER = 15;
    private int source_;
    public boolean hasSource() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public int getSource() {
      return source_;
    }

    // optional string userToken = 16;
    public static final int USERTOKEN_FIELD_NUMBER = 16;
    private java.lang.Object userToken_;
    public boolean hasUserToken() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * userToken, field 16 under bit 0x8000, follows the same decode-and-cache rule; its tag on the
     * wire is 130, which needs two varint bytes.
     */
    public String getUserToken() {
      java.lang.Object ref = userToken_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          userToken_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getUserTokenBytes() {
      java.lang.Object ref = userToken_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        userToken_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 randomCount = 17;
    public static final int RANDOMCOUNT_FIELD_NUMBER = 17;
    private int randomCount_;
    public boolean hasRandomCount() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public int getRandomCount() {
      return randomCount_;
    }

    // optional string imei = 18;
    public static final int IMEI_FIELD_NUMBER = 18;
    private java.lang.Object imei_;
    public boolean hasImei() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * imei, field 18 under bit 0x20000, decodes like the other text fields; an unset field returns
     * the empty string set by initFields or copied from the builder.
     */
    public String getImei() {
      java.lang.Object ref = imei_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          imei_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getImeiBytes() {
      java.lang.Object ref = imei_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        imei_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 searchType = 19;
    public static final int SEARCHTYPE_FIELD_NUMBER = 19;
    private int searchType_;
    public boolean hasSearchType() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public int getSearchType() {
      return searchType_;
    }

    /**
     * Resets every field to its proto default: 0 for the int32 fields, 0L for relateId and the
     * empty string for the five text fields. In the shown code it runs only on the default
     * instance; built messages instead take the builder's values, which start from the same
     * defaults.
     */
    private void initFields() {
      userId_ = 0;
      os_ = 0;
      size_ = 0;
      start_ = 0;
      mobile_ = "";
      orderBy_ = 0;
      categoryId_ = 0;
      themeVersion_ = 0;
      platform_ = 0;
      compress_ = 0;
      resType_ = 0;
      relateId_ = 0L;
      keyword_ = "";
      screen_ = "";
      source_ = 0;
      userToken_ = "";
      randomCount_ = 0;
      imei_ = "";
      searchType_ = 0;
    }
    /**
     * Caches isInitialized: -1 means not yet computed and 1 means initialized; a byte holds the
     * three-state answer without boxing.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * There are no required fields to check, so the first call stores 1 and every call returns
     * true; build and buildParsed therefore never reject an instance of this type.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each field whose presence bit is set, in ascending field number, so an unset field
     * contributes no bytes at all to the output.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and memoizes the size before any byte is written, which also converts every
      // present String field to its cached ByteString so the writes below reuse that encoding.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, os_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, size_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, start_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Emits the UTF-8 bytes under tag 42 with a length prefix; for mobile "abc" that is one
        // tag byte, one length byte and three data bytes.
        output.writeBytes(5, getMobileBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, orderBy_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, categoryId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, themeVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, platform_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, compress_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, resType_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(12, relateId_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, getKeywordBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(14, getScreenBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(15, source_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(16, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeInt32(17, randomCount_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeBytes(18, getImeiBytes());
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeInt32(19, searchType_);
      }
      // Re-emits tags this type does not recognise, kept by the stream merge, after all known
      // fields; a message parsed and written again therefore keeps data it could not interpret.
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sums the encoded size of each present field plus the unknown fields and memoizes it. With
     * only userId = 150 set the result is 3: one tag byte for field 1 and a two-byte varint for
     * 150. A negative int32 such as -1 is sign-extended to a ten-byte varint, giving 11.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A stored value other than -1 is reused; the cache stays valid because the field values of
      // a built message are not reassigned, and the text-field conversions do not change the
      // encoded bytes.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, os_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, size_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, start_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getMobileBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, orderBy_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, categoryId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, themeVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, platform_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, compress_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, resType_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(12, relateId_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(13, getKeywordBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(14, getScreenBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, source_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(16, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, randomCount_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(18, getImeiBytes());
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(19, searchType_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Hands Java serialization to the superclass's writeReplace, so what reaches an
     * ObjectOutputStream is the replacement object the superclass builds rather than these fields
     * directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Parses one complete ByteString: a new builder merges every field from it and buildParsed
     * creates the message, reporting problems as InvalidProtocolBufferException. If a field occurs
     * more than once, the last value read wins.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    /**
     * Same as the single-argument form, with the registry handed on to the stream merge and from
     * there to parseUnknownField for any tag the switch does not name.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads the stream to its end and treats all of it as one message; parseDelimitedFrom is the
     * form to use when several messages share a stream.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so consecutive messages can
     * be read from one stream. Returns null when the stream ends before the prefix, which is how a
     * caller detects the end of a sequence.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseDelimitedFrom(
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
    /**
     * Merges from a stream the caller positions and limits; the merge stops at tag 0, which the
     * stream reports at end of input or at its current limit.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Starts from an empty builder and copies only the fields present in prototype, plus its
     * unknown fields; passing the default instance yields an empty builder.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns a new builder seeded with this message's present fields; because the builder holds
     * its own values and the shared strings are immutable, changing it leaves this message as it
     * was.
     */
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Creates a builder linked to a parent so that its onChanged calls reach that parent; this
     * type has no nested message fields, so apart from the link it matches newBuilder().
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ListCategoryProductItem with the same 19 fields and the same bit
     * layout, so buildPartial can copy presence bits one for one. Setters set the bit, clear
     * methods reset both bit and value, and each mutation calls onChanged.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItemOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_fieldAccessorTable;
      }

      // Construct using com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Does nothing for this type: no field holds a nested message, so there is no field builder
       * to create and the if body is empty.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Calls the superclass first, which drops unknown fields, then resets all 19 fields and
       * their bits; a build afterwards yields a message with the same content as the default
       * instance.
       */
      public Builder clear() {
        super.clear();
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        os_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        size_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        start_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        mobile_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        orderBy_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        categoryId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        themeVersion_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        platform_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        compress_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        resType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        relateId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        keyword_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        screen_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        source_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        userToken_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        randomCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00010000);
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        searchType_ = 0;
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
      }

      /**
       * Copies through a built snapshot: buildPartial captures values and bits, and a fresh
       * builder merges only the present fields and unknown fields, so the clone and this builder
       * change independently.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem.getDescriptor();
      }

      public com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem.getDefaultInstance();
      }

      /**
       * Builds and validates; since isInitialized always holds for this type, the result is what
       * buildPartial returns and the exception branch is not reached.
       */
      public com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem build() {
        com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Used by every parseFrom; it converts an uninitialized-message failure into
       * InvalidProtocolBufferException so parse callers see one exception type. For this type the
       * check always passes.
       */
      private com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Copies every value into a new message but sets a presence bit only where the builder has
       * one. With builder bits 0x41 (userId and categoryId) and os_ still 0, the result has bits
       * 0x41 and hasOs is false.
       */
      public com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem buildPartial() {
        com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem result = new com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.os_ = os_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.size_ = size_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.start_ = start_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        // Shares the String or ByteString object itself; both are immutable, so the message and
        // builder can hold the same reference without a copy.
        result.mobile_ = mobile_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.orderBy_ = orderBy_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.categoryId_ = categoryId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.themeVersion_ = themeVersion_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.platform_ = platform_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.compress_ = compress_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.resType_ = resType_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.relateId_ = relateId_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.keyword_ = keyword_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.screen_ = screen_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.source_ = source_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.userToken_ = userToken_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.randomCount_ = randomCount_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.imei_ = imei_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.searchType_ = searchType_;
        result.bitField0_ = to_bitField0_;
        // Lets the superclass update its change-tracking state after a build, before the new
        // message is returned.
        onBuilt();
        return result;
      }

      /**
       * Dispatches to the typed merge when other is this type; any other message goes to the
       * superclass's descriptor-driven merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem) {
          return mergeFrom((com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites this builder's value for each field present in other and leaves the rest
       * untouched, then merges other's unknown fields. Merging a message holding only size = 20
       * into a builder holding size = 10 and os = 2 leaves size 20 and os 2.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem other) {
        // Identity check against the default instance, which has no present fields and no unknown
        // fields, so the merge can return at once.
        if (other == com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem.getDefaultInstance()) return this;
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasOs()) {
          setOs(other.getOs());
        }
        if (other.hasSize()) {
          setSize(other.getSize());
        }
        if (other.hasStart()) {
          setStart(other.getStart());
        }
        if (other.hasMobile()) {
          // Reads through getMobile, which may decode other's stored bytes; this builder then
          // keeps the decoded String rather than the original bytes.
          setMobile(other.getMobile());
        }
        if (other.hasOrderBy()) {
          setOrderBy(other.getOrderBy());
        }
        if (other.hasCategoryId()) {
          setCategoryId(other.getCategoryId());
        }
        if (other.hasThemeVersion()) {
          setThemeVersion(other.getThemeVersion());
        }
        if (other.hasPlatform()) {
          setPlatform(other.getPlatform());
        }
        if (other.hasCompress()) {
          setCompress(other.getCompress());
        }
        if (other.hasResType()) {
          setResType(other.getResType());
        }
        if (other.hasRelateId()) {
          setRelateId(other.getRelateId());
        }
        if (other.hasKeyword()) {
          setKeyword(other.getKeyword());
        }
        if (other.hasScreen()) {
          setScreen(other.getScreen());
        }
        if (other.hasSource()) {
          setSource(other.getSource());
        }
        if (other.hasUserToken()) {
          setUserToken(other.getUserToken());
        }
        if (other.hasRandomCount()) {
          setRandomCount(other.getRandomCount());
        }
        if (other.hasImei()) {
          setImei(other.getImei());
        }
        if (other.hasSearchType()) {
          setSearchType(other.getSearchType());
        }
        // Combines other's unknown fields with those already held, so neither side's unrecognised
        // data is dropped by the merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Always true because the type has no required fields, so a partly filled builder counts as
       * complete.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads tag after tag and dispatches on it; each tag packs field number and wire type as
       * (number << 3) | type, so userId (field 1, varint) is 8 and mobile (field 5,
       * length-delimited) is 42. Known fields set their bit and overwrite the value; other tags
       * become unknown fields.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already on the builder, so a merge adds to them instead
        // of replacing them.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input or its current length limit is exhausted; the collected
            // unknown fields are stored and the merge returns this builder.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // Handles any tag the switch does not name; parseUnknownField stores it and returns
            // false on an end-group tag, which also ends this merge.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Field 1 with wire type 0 gives 1 << 3 = 8; if the tag occurs twice, the later value
            // replaces the earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              userId_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              os_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              size_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              start_ = input.readInt32();
              break;
            }
            // Keeps the raw bytes without UTF-8 checking; decoding is deferred to getMobile, so
            // parsing does not fail on malformed text.
            case 42: {
              bitField0_ |= 0x00000010;
              mobile_ = input.readBytes();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              orderBy_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              categoryId_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              themeVersion_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              platform_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              compress_ = input.readInt32();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              resType_ = input.readInt32();
              break;
            }
            // relateId is field 12 read as int64: 12 << 3 = 96.
            case 96: {
              bitField0_ |= 0x00000800;
              relateId_ = input.readInt64();
              break;
            }
            case 106: {
              bitField0_ |= 0x00001000;
              keyword_ = input.readBytes();
              break;
            }
            case 114: {
              bitField0_ |= 0x00002000;
              screen_ = input.readBytes();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              source_ = input.readInt32();
              break;
            }
            // Field 16 gives 16 << 3 | 2 = 130, the first tag in this type that needs two varint
            // bytes on the wire; the switch compares the decoded number, so the byte count does
            // not matter here.
            case 130: {
              bitField0_ |= 0x00008000;
              userToken_ = input.readBytes();
              break;
            }
            case 136: {
              bitField0_ |= 0x00010000;
              randomCount_ = input.readInt32();
              break;
            }
            case 146: {
              bitField0_ |= 0x00020000;
              imei_ = input.readBytes();
              break;
            }
            case 152: {
              bitField0_ |= 0x00040000;
              searchType_ = input.readInt32();
              break;
            }
          }
        }
      }

      /**
       * Uses the same layout as the message's bitField0_, bit n - 1 for field n, which is why
       * buildPartial can copy each bit to the same position.
       */
      private int bitField0_;

      // optional int32 userId = 1;
      private int userId_ ;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getUserId() {
        return userId_;
      }
      /**
       * Sets the value and marks userId present, so even setUserId(0) makes the field serialize,
       * as a two-byte entry of tag plus a one-byte zero.
       */
      public Builder setUserId(int value) {
        bitField0_ |= 0x00000001;
        userId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores 0, so the field drops out of the next build's output.
       */
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0;
        onChanged();
        return this;
      }

      // optional int32 os = 2;
      private int os_ ;
      public boolean hasOs() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getOs() {
        return os_;
      }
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

      // optional int32 size = 3;
      private int size_ ;
      public boolean hasSize() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getSize() {
        return size_;
      }
      public Builder setSize(int value) {
        bitField0_ |= 0x00000004;
        size_ = value;
        onChanged();
        return this;
      }
      public Builder clearSize() {
        bitField0_ = (bitField0_ & ~0x00000004);
        size_ = 0;
        onChanged();
        return this;
      }

      // optional int32 start = 4;
      private int start_ ;
      public boolean hasStart() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getStart() {
        return start_;
      }
      public Builder setStart(int value) {
        bitField0_ |= 0x00000008;
        start_ = value;
        onChanged();
        return this;
      }
      public Builder clearStart() {
        bitField0_ = (bitField0_ & ~0x00000008);
        start_ = 0;
        onChanged();
        return this;
      }

      // optional string mobile = 5;
      private java.lang.Object mobile_ = "";
      public boolean hasMobile() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Unlike the message getter, it always replaces stored bytes with the decoded String, even
       * when they are not valid UTF-8, so a later build carries the decoded text.
       */
      public String getMobile() {
        java.lang.Object ref = mobile_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          mobile_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with NullPointerException before touching state, so a failed call leaves the
       * bit and the old value unchanged.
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
       * Restores the default instance's value, the empty string, rather than null, so getMobile on
       * a cleared builder still returns a usable String.
       */
      public Builder clearMobile() {
        bitField0_ = (bitField0_ & ~0x00000010);
        mobile_ = getDefaultInstance().getMobile();
        onChanged();
        return this;
      }
      /**
       * Package-visible setter that stores bytes as given, with no null check and no UTF-8 check;
       * getMobile decodes them when first read.
       */
      void setMobile(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        mobile_ = value;
        onChanged();
      }

      // optional int32 orderBy = 6;
      private int orderBy_ ;
      public boolean hasOrderBy() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getOrderBy() {
        return orderBy_;
      }
      public Builder setOrderBy(int value) {
        bitField0_ |= 0x00000020;
        orderBy_ = value;
        onChanged();
        return this;
      }
      public Builder clearOrderBy() {
        bitField0_ = (bitField0_ & ~0x00000020);
        orderBy_ = 0;
        onChanged();
        return this;
      }

      // optional int32 categoryId = 7;
      private int categoryId_ ;
      public boolean hasCategoryId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getCategoryId() {
        return categoryId_;
      }
      public Builder setCategoryId(int value) {
        bitField0_ |= 0x00000040;
        categoryId_ = value;
        onChanged();
        return this;
      }
      public Builder clearCategoryId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        categoryId_ = 0;
        onChanged();
        return this;
      }

      // optional int32 themeVersion = 8;
      private int themeVersion_ ;
      public boolean hasThemeVersion() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getThemeVersion() {
        return themeVersion_;
      }
      public Builder setThemeVersion(int value) {
        bitField0_ |= 0x00000080;
        themeVersion_ = value;
        onChanged();
        return this;
      }
      public Builder clearThemeVersion() {
        bitField0_ = (bitField0_ & ~0x00000080);
        themeVersion_ = 0;
        onChanged();
        return this;
      }

      // optional int32 platform = 9;
      private int platform_ ;
      public boolean hasPlatform() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getPlatform() {
        return platform_;
      }
      public Builder setPlatform(int value) {
        bitField0_ |= 0x00000100;
        platform_ = value;
        onChanged();
        return this;
      }
      public Builder clearPlatform() {
        bitField0_ = (bitField0_ & ~0x00000100);
        platform_ = 0;
        onChanged();
        return this;
      }

      // optional int32 compress = 10;
      private int compress_ ;
      public boolean hasCompress() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getCompress() {
        return compress_;
      }
      public Builder setCompress(int value) {
        bitField0_ |= 0x00000200;
        compress_ = value;
        onChanged();
        return this;
      }
      public Builder clearCompress() {
        bitField0_ = (bitField0_ & ~0x00000200);
        compress_ = 0;
        onChanged();
        return this;
      }

      // optional int32 resType = 11;
      private int resType_ ;
      public boolean hasResType() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getResType() {
        return resType_;
      }
      public Builder setResType(int value) {
        bitField0_ |= 0x00000400;
        resType_ = value;
        onChanged();
        return this;
      }
      public Builder clearResType() {
        bitField0_ = (bitField0_ & ~0x00000400);
        resType_ = 0;
        onChanged();
        return this;
      }

      // optional int64 relateId = 12;
      private long relateId_ ;
      public boolean hasRelateId() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public long getRelateId() {
        return relateId_;
      }
      /**
       * Takes a long because relateId is this type's int64 field; the other numeric setters here
       * take int.
       */
      public Builder setRelateId(long value) {
        bitField0_ |= 0x00000800;
        relateId_ = value;
        onChanged();
        return this;
      }
      public Builder clearRelateId() {
        bitField0_ = (bitField0_ & ~0x00000800);
        relateId_ = 0L;
        onChanged();
        return this;
      }

      // optional string keyword = 13;
      private java.lang.Object keyword_ = "";
      public boolean hasKeyword() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public String getKeyword() {
        java.lang.Object ref = keyword_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          keyword_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setKeyword(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        keyword_ = value;
        onChanged();
        return this;
      }
      public Builder clearKeyword() {
        bitField0_ = (bitField0_ & ~0x00001000);
        keyword_ = getDefaultInstance().getKeyword();
        onChanged();
        return this;
      }
      void setKeyword(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00001000;
        keyword_ = value;
        onChanged();
      }

      // optional string screen = 14;
      private java.lang.Object screen_ = "";
      public boolean hasScreen() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public String getScreen() {
        java.lang.Object ref = screen_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          screen_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setScreen(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        screen_ = value;
        onChanged();
        return this;
      }
      public Builder clearScreen() {
        bitField0_ = (bitField0_ & ~0x00002000);
        screen_ = getDefaultInstance().getScreen();
        onChanged();
        return this;
      }
      void setScreen(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00002000;
        screen_ = value;
        onChanged();
      }

      // optional int32 source = 15;
      private int source_ ;
      public boolean hasSource() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public int getSource() {
        return source_;
      }
      public Builder setSource(int value) {
        bitField0_ |= 0x00004000;
        source_ = value;
        onChanged();
        return this;
      }
      public Builder clearSource() {
        bitField0_ = (bitField0_ & ~0x00004000);
        source_ = 0;
        onChanged();
        return this;
      }

      // optional string userToken = 16;
      private java.lang.Object userToken_ = "";
      public boolean hasUserToken() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public String getUserToken() {
        java.lang.Object ref = userToken_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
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
  bitField0_ |= 0x00008000;
        userToken_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserToken() {
        bitField0_ = (bitField0_ & ~0x00008000);
        userToken_ = getDefaultInstance().getUserToken();
        onChanged();
        return this;
      }
      void setUserToken(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00008000;
        userToken_ = value;
        onChanged();
      }

      // optional int32 randomCount = 17;
      private int randomCount_ ;
      public boolean hasRandomCount() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public int getRandomCount() {
        return randomCount_;
      }
      public Builder setRandomCount(int value) {
        bitField0_ |= 0x00010000;
        randomCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearRandomCount() {
        bitField0_ = (bitField0_ & ~0x00010000);
        randomCount_ = 0;
        onChanged();
        return this;
      }

      // optional string imei = 18;
      private java.lang.Object imei_ = "";
      public boolean hasImei() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public String getImei() {
        java.lang.Object ref = imei_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          imei_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Stores the String as given; the UTF-8 encoding happens only when a built message is sized
       * or written.
       */
      public Builder setImei(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00020000;
        imei_ = value;
        onChanged();
        return this;
      }
      public Builder clearImei() {
        bitField0_ = (bitField0_ & ~0x00020000);
        imei_ = getDefaultInstance().getImei();
        onChanged();
        return this;
      }
      void setImei(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00020000;
        imei_ = value;
        onChanged();
      }

      // optional int32 searchType = 19;
      private int searchType_ ;
      public boolean hasSearchType() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public int getSearchType() {
        return searchType_;
      }
      public Builder setSearchType(int value) {
        bitField0_ |= 0x00040000;
        searchType_ = value;
        onChanged();
        return this;
      }
      public Builder clearSearchType() {
        bitField0_ = (bitField0_ & ~0x00040000);
        searchType_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // Builds the shared default instance once, during class initialization; initFields must
      // follow the noInit constructor because that constructor leaves the text fields null.
      defaultInstance = new ListCategoryProductItem(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads fields
   * can accept either one.
   */
  public interface ListCategoryProductItemOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int32 userId = 1;
    boolean hasUserId();
    int getUserId();

    // optional int32 os = 2;
    boolean hasOs();
    int getOs();

    // optional int32 size = 3;
    boolean hasSize();
    int getSize();

    // optional int32 start = 4;
    boolean hasStart();
    int getStart();

    // optional string mobile = 5;
    boolean hasMobile();
    String getMobile();

    // optional int32 orderBy = 6;
    boolean hasOrderBy();
    int getOrderBy();

    // optional int32 categoryId = 7;
    boolean hasCategoryId();
    int getCategoryId();

    // optional int32 themeVersion = 8;
    boolean hasThemeVersion();
    int getThemeVersion();

    // optional int32 platform = 9;
    boolean hasPlatform();
    int getPlatform();

    // optional int32 compress = 10;
    boolean hasCompress();
    int getCompress();

    // optional int32 resType = 11;
    boolean hasResType();
    int getResType();

    // optional int64 relateId = 12;
    boolean hasRelateId();
    long getRelateId();

    // optional string keyword = 13;
    boolean hasKeyword();
    String getKeyword();

    // optional string screen = 14;
    boolean hasScreen();
    String getScreen();

    // optional int32 source = 15;
    boolean hasSource();
    int getSource();

    // optional string userToken = 16;
    boolean hasUserToken();
    String getUserToken();

    // optional int32 randomCount = 17;
    boolean hasRandomCount();
    int getRandomCount();

    // optional string imei = 18;
    boolean hasImei();
    String getImei();

    // optional int32 searchType = 19;
    boolean hasSearchType();
    int getSearchType();
  }
  /**
   * Holds a page of CommentItem entries in field 5 plus seven scalar or string fields. The list
   * field has no presence bit in the message; its length is its only state, and a count of 0 means
   * nothing is written for field 5.
   */
  public static final class CommentList extends
      com.google.protobuf.GeneratedMessage
      implements com.nearme.themespace.protocol.CommentProtocol.CommentListOrBuilder {
    // Use CommentList.newBuilder() to construct.
    private CommentList(Builder builder) {
      super(builder);
    }
    private CommentList(boolean noInit) {}

    private static final CommentList defaultInstance;
    public static CommentList getDefaultInstance() {
      return defaultInstance;
    }

    public CommentList getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentList_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentList_fieldAccessorTable;
    }

    /**
     * Message presence bits skip the repeated field: productId 0x1, total 0x2, start 0x4, end 0x8,
     * gradeNum 0x10, startsRate 0x20, masterId 0x40. The builder's layout differs from gradeNum
     * on, and buildPartial translates it.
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

    // optional int32 total = 2;
    public static final int TOTAL_FIELD_NUMBER = 2;
    private int total_;
    public boolean hasTotal() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getTotal() {
      return total_;
    }

    // optional int32 start = 3;
    public static final int START_FIELD_NUMBER = 3;
    private int start_;
    public boolean hasStart() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getStart() {
      return start_;
    }

    // optional int32 end = 4;
    public static final int END_FIELD_NUMBER = 4;
    private int end_;
    public boolean hasEnd() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getEnd() {
      return end_;
    }

    // repeated .com.nearme.themespace.protocol.CommentItem comment = 5;
    public static final int COMMENT_FIELD_NUMBER = 5;
    /**
     * Set by buildPartial to an unmodifiable view, the shared empty list, an adopted list or the
     * field builder's built list; getCommentCount, writeTo and getSerializedSize iterate it
     * directly.
     */
    private java.util.List<com.nearme.themespace.protocol.CommentProtocol.CommentItem> comment_;
    /**
     * Returns the stored list itself, not a copy, so the caller sees exactly the list buildPartial
     * stored.
     */
    public java.util.List<com.nearme.themespace.protocol.CommentProtocol.CommentItem> getCommentList() {
      return comment_;
    }
    public java.util.List<? extends com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder> 
        getCommentOrBuilderList() {
      return comment_;
    }
    public int getCommentCount() {
      return comment_.size();
    }
    /**
     * Indexes the stored list; an index outside 0 to getCommentCount() - 1 makes the list throw
     * IndexOutOfBoundsException.
     */
    public com.nearme.themespace.protocol.CommentProtocol.CommentItem getComment(int index) {
      return comment_.get(index);
    }
    /**
     * Returns the same element as getComment, typed as the read-only interface.
     */
    public com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder getCommentOrBuilder(
        int index) {
      return comment_.get(index);
    }

    // optional int32 gradeNum = 6;
    public static final int GRADENUM_FIELD_NUMBER = 6;
    private int gradeNum_;
    public boolean hasGradeNum() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getGradeNum() {
      return gradeNum_;
    }

    // optional string startsRate = 7;
    public static final int STARTSRATE_FIELD_NUMBER = 7;
    private java.lang.Object startsRate_;
    public boolean hasStartsRate() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Same lazy decoding as the other text fields, for field 7 under message bit 0x20; in the
     * builder the same field uses bit 0x40.
     */
    public String getStartsRate() {
      java.lang.Object ref = startsRate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          startsRate_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getStartsRateBytes() {
      java.lang.Object ref = startsRate_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        startsRate_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int64 masterId = 8;
    public static final int MASTERID_FIELD_NUMBER = 8;
    private long masterId_;
    public boolean hasMasterId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getMasterId() {
      return masterId_;
    }

    /**
     * Defaults for the default instance: zero for the numbers, the immutable empty list for
     * comments and the empty string for startsRate.
     */
    private void initFields() {
      productId_ = 0L;
      total_ = 0;
      start_ = 0;
      end_ = 0;
      comment_ = java.util.Collections.emptyList();
      gradeNum_ = 0;
      startsRate_ = "";
      masterId_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 to 4, then one length-delimited field-5 record per comment in list order,
     * then fields 6 to 8 and the unknown fields. An empty list writes nothing for field 5, so a
     * receiver cannot tell an empty list from an absent one.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computing the size first also memoizes each CommentItem's size, so writeMessage finds it
      // cached when it writes the length prefix of every nested record.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, productId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, total_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, start_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, end_);
      }
      for (int i = 0; i < comment_.size(); i++) {
        output.writeMessage(5, comment_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(6, gradeNum_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getStartsRateBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(8, masterId_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * For each comment, computeMessageSize counts one tag byte, the varint length and the item's
     * own size. Two items of 10 bytes each add 2 × (1 + 1 + 10) = 24 bytes.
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
          .computeInt32Size(2, total_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, start_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, end_);
      }
      for (int i = 0; i < comment_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, comment_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, gradeNum_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getStartsRateBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, masterId_);
      }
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
     * Comments arrive as nested records; each is parsed into its own CommentItem and appended, so
     * the parsed list keeps the order seen on the wire.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * The length prefix covers the whole page, nested comments included; null signals that the
     * stream ended before another prefix.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseDelimitedFrom(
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
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * The new builder adopts the prototype's comment list object instead of copying it, and copies
     * it only when the list is first modified.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.CommentProtocol.CommentList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * The parent link matters here: a field builder created later reports its nested builders'
     * changes through getParentForChildren, which depends on this builder's own parent chain.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Keeps the comment list in one of two forms: a plain list in comment_, owned when bit 0x10 is
     * set, or a RepeatedFieldBuilder in commentBuilder_ once nested builders are requested. While
     * commentBuilder_ is non-null, comment_ is null and every list method delegates to the field
     * builder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.CommentProtocol.CommentListOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentList_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentList_fieldAccessorTable;
      }

      // Construct using com.nearme.themespace.protocol.CommentProtocol.CommentList.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Creates the field builder up front only when the superclass flag alwaysUseFieldBuilders is
       * on; otherwise the list stays plain until a builder-returning call needs one.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getCommentFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        productId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        total_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        start_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        end_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        // With no field builder the list returns to the shared empty list and ownership clears, so
        // the next add copies into a new ArrayList; with one, the field builder empties itself and
        // stays in place.
        if (commentBuilder_ == null) {
          comment_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          commentBuilder_.clear();
        }
        gradeNum_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        startsRate_ = "";
        // Builder bits run one higher than the message's from gradeNum on: startsRate is 0x40 and
        // masterId 0x80 here.
        bitField0_ = (bitField0_ & ~0x00000040);
        masterId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      /**
       * buildPartial hands the list over as unmodifiable and clears ownership, so after a clone
       * both builders copy the list before their next change to it.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.CommentProtocol.CommentList.getDescriptor();
      }

      public com.nearme.themespace.protocol.CommentProtocol.CommentList getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.CommentProtocol.CommentList.getDefaultInstance();
      }

      public com.nearme.themespace.protocol.CommentProtocol.CommentList build() {
        com.nearme.themespace.protocol.CommentProtocol.CommentList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      private com.nearme.themespace.protocol.CommentProtocol.CommentList buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.CommentProtocol.CommentList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }

      public com.nearme.themespace.protocol.CommentProtocol.CommentList buildPartial() {
        com.nearme.themespace.protocol.CommentProtocol.CommentList result = new com.nearme.themespace.protocol.CommentProtocol.CommentList(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.productId_ = productId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.total_ = total_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.start_ = start_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.end_ = end_;
        // The comment list has no presence bit in the result; only its contents travel to the
        // message.
        if (commentBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            // When the builder owns a mutable list, the message gets an unmodifiable view and the
            // builder gives up ownership by clearing bit 0x10; its next addComment copies into a
            // fresh list, so the built message never sees later changes.
            comment_ = java.util.Collections.unmodifiableList(comment_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.comment_ = comment_;
        } else {
          result.comment_ = commentBuilder_.build();
        }
        // Shifts the remaining bits down by one to the message layout: builder 0x20 becomes 0x10,
        // 0x40 becomes 0x20 and 0x80 becomes 0x40. Builder bits 0xA0 (gradeNum and masterId) thus
        // yield message bits 0x50.
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.gradeNum_ = gradeNum_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.startsRate_ = startsRate_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.masterId_ = masterId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.CommentProtocol.CommentList) {
          return mergeFrom((com.nearme.themespace.protocol.CommentProtocol.CommentList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalars present in other overwrite this builder's values, while comments from other are
       * appended after any already held, duplicates included.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.CommentProtocol.CommentList other) {
        if (other == com.nearme.themespace.protocol.CommentProtocol.CommentList.getDefaultInstance()) return this;
        if (other.hasProductId()) {
          setProductId(other.getProductId());
        }
        if (other.hasTotal()) {
          setTotal(other.getTotal());
        }
        if (other.hasStart()) {
          setStart(other.getStart());
        }
        if (other.hasEnd()) {
          setEnd(other.getEnd());
        }
        if (commentBuilder_ == null) {
          if (!other.comment_.isEmpty()) {
            if (comment_.isEmpty()) {
              // An empty builder list simply adopts other's list object and marks it not owned;
              // since that list came from a built message, the first later mutation copies it
              // instead of changing other.
              comment_ = other.comment_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              // Otherwise the builder takes a private ArrayList before appending, so a list it
              // shares with a message is never modified.
              ensureCommentIsMutable();
              comment_.addAll(other.comment_);
            }
            onChanged();
          }
        } else {
          if (!other.comment_.isEmpty()) {
            if (commentBuilder_.isEmpty()) {
              // A field builder holding no items is dropped and the list adopted as above; a new
              // field builder is made only when alwaysUseFieldBuilders is on, which keeps comment_
              // null whenever commentBuilder_ is set.
              commentBuilder_.dispose();
              commentBuilder_ = null;
              comment_ = other.comment_;
              bitField0_ = (bitField0_ & ~0x00000010);
              commentBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getCommentFieldBuilder() : null;
            } else {
              commentBuilder_.addAllMessages(other.comment_);
            }
          }
        }
        if (other.hasGradeNum()) {
          setGradeNum(other.getGradeNum());
        }
        if (other.hasStartsRate()) {
          setStartsRate(other.getStartsRate());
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

      /**
       * Reads tags until tag 0 or an end-group tag; fields 1 to 4 and 6 to 8 overwrite their
       * values, while each field-5 record, tag 5 << 3 | 2 = 42, appends one more comment.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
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
              productId_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              total_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              start_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              end_ = input.readInt32();
              break;
            }
            case 42: {
              // Parses the nested record into a fresh CommentItem builder and appends its
              // buildPartial result, so items with any subset of fields are accepted and every
              // occurrence is kept.
              com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder subBuilder = com.nearme.themespace.protocol.CommentProtocol.CommentItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addComment(subBuilder.buildPartial());
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              gradeNum_ = input.readInt32();
              break;
            }
            case 58: {
              // Field 7 arrives under tag 58 and is stored as raw bytes; the bit set is the
              // builder's 0x40, not the message's 0x20.
              bitField0_ |= 0x00000040;
              startsRate_ = input.readBytes();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              masterId_ = input.readInt64();
              break;
            }
          }
        }
      }

      /**
       * Builder presence bits: 0x1 to 0x8 for fields 1 to 4, 0x10 meaning comment_ is a private
       * mutable list, then gradeNum 0x20, startsRate 0x40 and masterId 0x80.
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
      public Builder setProductId(long value) {
        bitField0_ |= 0x00000001;
        productId_ = value;
        onChanged();
        return this;
      }
      public Builder clearProductId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        productId_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 total = 2;
      private int total_ ;
      public boolean hasTotal() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getTotal() {
        return total_;
      }
      public Builder setTotal(int value) {
        bitField0_ |= 0x00000002;
        total_ = value;
        onChanged();
        return this;
      }
      public Builder clearTotal() {
        bitField0_ = (bitField0_ & ~0x00000002);
        total_ = 0;
        onChanged();
        return this;
      }

      // optional int32 start = 3;
      private int start_ ;
      public boolean hasStart() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getStart() {
        return start_;
      }
      public Builder setStart(int value) {
        bitField0_ |= 0x00000004;
        start_ = value;
        onChanged();
        return this;
      }
      public Builder clearStart() {
        bitField0_ = (bitField0_ & ~0x00000004);
        start_ = 0;
        onChanged();
        return this;
      }

      // optional int32 end = 4;
      private int end_ ;
      public boolean hasEnd() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getEnd() {
        return end_;
      }
      public Builder setEnd(int value) {
        bitField0_ |= 0x00000008;
        end_ = value;
        onChanged();
        return this;
      }
      public Builder clearEnd() {
        bitField0_ = (bitField0_ & ~0x00000008);
        end_ = 0;
        onChanged();
        return this;
      }

      // repeated .com.nearme.themespace.protocol.CommentItem comment = 5;
      private java.util.List<com.nearme.themespace.protocol.CommentProtocol.CommentItem> comment_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step: if the builder does not own comment_, it replaces it with a new
       * ArrayList holding the same items and sets bit 0x10; every mutation of comment_ must run
       * this first.
       */
      private void ensureCommentIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          comment_ = new java.util.ArrayList<com.nearme.themespace.protocol.CommentProtocol.CommentItem>(comment_);
          bitField0_ |= 0x00000010;
         }
      }

      /**
       * Null until nested builders are needed; once created it holds the items and stays in place
       * for the builder's lifetime, except when mergeFrom finds it empty and discards it.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.nearme.themespace.protocol.CommentProtocol.CommentItem, com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder, com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder> commentBuilder_;

      /**
       * Returns an unmodifiable view of the plain list, or the field builder's list, so callers
       * cannot change the items behind the copy-on-write bookkeeping.
       */
      public java.util.List<com.nearme.themespace.protocol.CommentProtocol.CommentItem> getCommentList() {
        if (commentBuilder_ == null) {
          return java.util.Collections.unmodifiableList(comment_);
        } else {
          return commentBuilder_.getMessageList();
        }
      }
      public int getCommentCount() {
        if (commentBuilder_ == null) {
          return comment_.size();
        } else {
          return commentBuilder_.getCount();
        }
      }
      public com.nearme.themespace.protocol.CommentProtocol.CommentItem getComment(int index) {
        if (commentBuilder_ == null) {
          return comment_.get(index);
        } else {
          return commentBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the item at an existing index; on the plain-list path a null value throws
       * NullPointerException before the list is copied.
       */
      public Builder setComment(
          int index, com.nearme.themespace.protocol.CommentProtocol.CommentItem value) {
        if (commentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentIsMutable();
          comment_.set(index, value);
          onChanged();
        } else {
          commentBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds the supplied builder immediately and stores the result, so later changes to
       * builderForValue do not reach this list.
       */
      public Builder setComment(
          int index, com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder builderForValue) {
        if (commentBuilder_ == null) {
          ensureCommentIsMutable();
          comment_.set(index, builderForValue.build());
          onChanged();
        } else {
          commentBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end; the stream merge calls this once for each field-5 record it reads.
       */
      public Builder addComment(com.nearme.themespace.protocol.CommentProtocol.CommentItem value) {
        if (commentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentIsMutable();
          comment_.add(value);
          onChanged();
        } else {
          commentBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts later items up; an index equal to the current count appends.
       */
      public Builder addComment(
          int index, com.nearme.themespace.protocol.CommentProtocol.CommentItem value) {
        if (commentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCommentIsMutable();
          comment_.add(index, value);
          onChanged();
        } else {
          commentBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addComment(
          com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder builderForValue) {
        if (commentBuilder_ == null) {
          ensureCommentIsMutable();
          comment_.add(builderForValue.build());
          onChanged();
        } else {
          commentBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addComment(
          int index, com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder builderForValue) {
        if (commentBuilder_ == null) {
          ensureCommentIsMutable();
          comment_.add(index, builderForValue.build());
          onChanged();
        } else {
          commentBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends every element in iteration order after taking ownership of the list; the
       * superclass helper performs the adding.
       */
      public Builder addAllComment(
          java.lang.Iterable<? extends com.nearme.themespace.protocol.CommentProtocol.CommentItem> values) {
        if (commentBuilder_ == null) {
          ensureCommentIsMutable();
          super.addAll(values, comment_);
          onChanged();
        } else {
          commentBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Drops the list entirely: the shared empty list replaces it and bit 0x10 clears, so nothing
       * is copied until the next add.
       */
      public Builder clearComment() {
        if (commentBuilder_ == null) {
          comment_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          commentBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes one item after taking ownership and shifts later items down; an invalid index
       * makes the list throw.
       */
      public Builder removeComment(int index) {
        if (commentBuilder_ == null) {
          ensureCommentIsMutable();
          comment_.remove(index);
          onChanged();
        } else {
          commentBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches this builder to field-builder mode for good and returns a live builder for the
       * item at index; edits made through it appear in later builds.
       */
      public com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder getCommentBuilder(
          int index) {
        return getCommentFieldBuilder().getBuilder(index);
      }
      /**
       * Returns the stored item on the plain-list path, or the field builder's current view of it,
       * which may be a live builder rather than a built item.
       */
      public com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder getCommentOrBuilder(
          int index) {
        if (commentBuilder_ == null) {
          return comment_.get(index);  } else {
          return commentBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder> 
           getCommentOrBuilderList() {
        if (commentBuilder_ != null) {
          return commentBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(comment_);
        }
      }
      /**
       * Appends a new item that starts from CommentItem's default instance and returns its builder
       * for filling in; this also switches to field-builder mode.
       */
      public com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder addCommentBuilder() {
        return getCommentFieldBuilder().addBuilder(
            com.nearme.themespace.protocol.CommentProtocol.CommentItem.getDefaultInstance());
      }
      public com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder addCommentBuilder(
          int index) {
        return getCommentFieldBuilder().addBuilder(
            index, com.nearme.themespace.protocol.CommentProtocol.CommentItem.getDefaultInstance());
      }
      public java.util.List<com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder> 
           getCommentBuilderList() {
        return getCommentFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder on first use, handing it the current list, whether this builder
       * owns that list (bit 0x10), the parent link for change notices and the clean state;
       * comment_ is then nulled so no path reads a stale plain list.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.nearme.themespace.protocol.CommentProtocol.CommentItem, com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder, com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder> 
          getCommentFieldBuilder() {
        if (commentBuilder_ == null) {
          commentBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.nearme.themespace.protocol.CommentProtocol.CommentItem, com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder, com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder>(
                  comment_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          comment_ = null;
        }
        return commentBuilder_;
      }

      // optional int32 gradeNum = 6;
      private int gradeNum_ ;
      public boolean hasGradeNum() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getGradeNum() {
        return gradeNum_;
      }
      /**
       * Uses builder bit 0x20; buildPartial maps it to message bit 0x10, which hasGradeNum on the
       * result checks.
       */
      public Builder setGradeNum(int value) {
        bitField0_ |= 0x00000020;
        gradeNum_ = value;
        onChanged();
        return this;
      }
      public Builder clearGradeNum() {
        bitField0_ = (bitField0_ & ~0x00000020);
        gradeNum_ = 0;
        onChanged();
        return this;
      }

      // optional string startsRate = 7;
      private java.lang.Object startsRate_ = "";
      public boolean hasStartsRate() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getStartsRate() {
        java.lang.Object ref = startsRate_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          startsRate_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Sets builder bit 0x40 for startsRate; on the built message the same field reports through
       * bit 0x20.
       */
      public Builder setStartsRate(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        startsRate_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartsRate() {
        bitField0_ = (bitField0_ & ~0x00000040);
        startsRate_ = getDefaultInstance().getStartsRate();
        onChanged();
        return this;
      }
      void setStartsRate(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        startsRate_ = value;
        onChanged();
      }

      // optional int64 masterId = 8;
      private long masterId_ ;
      public boolean hasMasterId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public long getMasterId() {
        return masterId_;
      }
      /**
       * Bit 0x80 here becomes 0x40 on the built message.
       */
      public Builder setMasterId(long value) {
        bitField0_ |= 0x00000080;
        masterId_ = value;
        onChanged();
        return this;
      }
      public Builder clearMasterId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        masterId_ = 0L;
        onChanged();
        return this;
      }
    }

    static {
      // Builds the shared empty page once; initFields gives it the empty comment list, so
      // getCommentCount on it returns 0 instead of failing on null.
      defaultInstance = new CommentList(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by the page message and its Builder; its list accessors return the
   * message's stored list or the builder's unmodifiable view depending on which object implements
   * it.
   */
  public interface CommentListOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int64 productId = 1;
    boolean hasProductId();
    long getProductId();

    // optional int32 total = 2;
    boolean hasTotal();
    int getTotal();

    // optional int32 start = 3;
    boolean hasStart();
    int getStart();

    // optional int32 end = 4;
    boolean hasEnd();
    int getEnd();

    // repeated .com.nearme.themespace.protocol.CommentItem comment = 5;
    java.util.List<com.nearme.themespace.protocol.CommentProtocol.CommentItem> 
        getCommentList();
    com.nearme.themespace.protocol.CommentProtocol.CommentItem getComment(int index);
    int getCommentCount();
    java.util.List<? extends com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder> 
        getCommentOrBuilderList();
    com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder getCommentOrBuilder(
        int index);

    // optional int32 gradeNum = 6;
    boolean hasGradeNum();
    int getGradeNum();

    // optional string startsRate = 7;
    boolean hasStartsRate();
    String getStartsRate();

    // optional int64 masterId = 8;
    boolean hasMasterId();
    long getMasterId();
  }
  /**
   * Carries one comment's 19 optional fields, including the double userGrade and eight text
   * fields, laid out with bit n - 1 for field n in both the message and its builder.
   */
  public static final class CommentItem extends
      com.google.protobuf.GeneratedMessage
      implements com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder {
    // Use CommentItem.newBuilder() to construct.
    private CommentItem(Builder builder) {
      super(builder);
    }
    private CommentItem(boolean noInit) {}

    private static final CommentItem defaultInstance;
    public static CommentItem getDefaultInstance() {
      return defaultInstance;
    }

    public CommentItem getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentItem_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentItem_fieldAccessorTable;
    }

    /**
     * createTime uses 0x10, userGrade 0x20, and reply, field 19, uses 0x40000.
     */
    private int bitField0_;
    // optional int32 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getId() {
      return id_;
    }

    // optional int32 userId = 2;
    public static final int USERID_FIELD_NUMBER = 2;
    private int userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getUserId() {
      return userId_;
    }

    // optional string userNickName = 3;
    public static final int USERNICKNAME_FIELD_NUMBER = 3;
    private java.lang.Object userNickName_;
    public boolean hasUserNickName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * userNickName, field 3 under bit 0x4, decodes lazily and caches the String only when the
     * stored bytes are valid UTF-8.
     */
    public String getUserNickName() {
      java.lang.Object ref = userNickName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          userNickName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getUserNickNameBytes() {
      java.lang.Object ref = userNickName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        userNickName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string word = 4;
    public static final int WORD_FIELD_NUMBER = 4;
    private java.lang.Object word_;
    public boolean hasWord() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * word, field 4 under bit 0x8, follows the same rule; large comment bodies are decoded once
     * and then served from the cached String.
     */
    public String getWord() {
      java.lang.Object ref = word_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          word_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getWordBytes() {
      java.lang.Object ref = word_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        word_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int64 createTime = 5;
    public static final int CREATETIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getCreateTime() {
      return createTime_;
    }

    // optional double userGrade = 6;
    public static final int USERGRADE_FIELD_NUMBER = 6;
    /**
     * Stored as a double and written as a fixed eight-byte value, so its wire size never depends
     * on the number held.
     */
    private double userGrade_;
    public boolean hasUserGrade() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public double getUserGrade() {
      return userGrade_;
    }

    // optional int32 state = 7;
    public static final int STATE_FIELD_NUMBER = 7;
    private int state_;
    public boolean hasState() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getState() {
      return state_;
    }

    // optional string userIp = 8;
    public static final int USERIP_FIELD_NUMBER = 8;
    private java.lang.Object userIp_;
    public boolean hasUserIp() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getUserIp() {
      java.lang.Object ref = userIp_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          userIp_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getUserIpBytes() {
      java.lang.Object ref = userIp_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        userIp_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string imei = 9;
    public static final int IMEI_FIELD_NUMBER = 9;
    private java.lang.Object imei_;
    public boolean hasImei() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getImei() {
      java.lang.Object ref = imei_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          imei_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getImeiBytes() {
      java.lang.Object ref = imei_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        imei_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string version = 10;
    public static final int VERSION_FIELD_NUMBER = 10;
    private java.lang.Object version_;
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * version is a text field here, field 10 under bit 0x200, decoded like the others.
     */
    public String getVersion() {
      java.lang.Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          version_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getVersionBytes() {
      java.lang.Object ref = version_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        version_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 isMobile = 11;
    public static final int ISMOBILE_FIELD_NUMBER = 11;
    private int isMobile_;
    public boolean hasIsMobile() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getIsMobile() {
      return isMobile_;
    }

    // optional int32 platform = 12;
    public static final int PLATFORM_FIELD_NUMBER = 12;
    private int platform_;
    public boolean hasPlatform() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getPlatform() {
      return platform_;
    }

    // optional int32 orderIndex = 13;
    public static final int ORDERINDEX_FIELD_NUMBER = 13;
    private int orderIndex_;
    public boolean hasOrderIndex() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getOrderIndex() {
      return orderIndex_;
    }

    // optional string mobileName = 14;
    public static final int MOBILENAME_FIELD_NUMBER = 14;
    private java.lang.Object mobileName_;
    public boolean hasMobileName() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public String getMobileName() {
      java.lang.Object ref = mobileName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          mobileName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getMobileNameBytes() {
      java.lang.Object ref = mobileName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        mobileName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int64 productId = 15;
    public static final int PRODUCTID_FIELD_NUMBER = 15;
    private long productId_;
    public boolean hasProductId() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public long getProductId() {
      return productId_;
    }

    // optional int64 masterId = 16;
    public static final int MASTERID_FIELD_NUMBER = 16;
    private long masterId_;
    public boolean hasMasterId() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public long getMasterId() {
      return masterId_;
    }

    // optional string userToken = 17;
    public static final int USERTOKEN_FIELD_NUMBER = 17;
    private java.lang.Object userToken_;
    public boolean hasUserToken() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public String getUserToken() {
      java.lang.Object ref = userToken_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          userToken_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getUserTokenBytes() {
      java.lang.Object ref = userToken_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        userToken_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 replyId = 18;
    public static final int REPLYID_FIELD_NUMBER = 18;
    private int replyId_;
    public boolean hasReplyId() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public int getReplyId() {
      return replyId_;
    }

    // optional string reply = 19;
    public static final int REPLY_FIELD_NUMBER = 19;
    private java.lang.Object reply_;
    public boolean hasReply() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * reply, field 19 under bit 0x40000, decodes on first read like the other text fields.
     */
    public String getReply() {
      java.lang.Object ref = reply_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          reply_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getReplyBytes() {
      java.lang.Object ref = reply_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        reply_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Defaults for the shared instance: 0 or 0L for the integers, 0D for userGrade and the empty
     * string for the eight text fields.
     */
    private void initFields() {
      id_ = 0;
      userId_ = 0;
      userNickName_ = "";
      word_ = "";
      createTime_ = 0L;
      userGrade_ = 0D;
      state_ = 0;
      userIp_ = "";
      imei_ = "";
      version_ = "";
      isMobile_ = 0;
      platform_ = 0;
      orderIndex_ = 0;
      mobileName_ = "";
      productId_ = 0L;
      masterId_ = 0L;
      userToken_ = "";
      replyId_ = 0;
      reply_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the present fields in order 1 to 19, then unknown fields; text fields go out as their
     * cached UTF-8 bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, userId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUserNickNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getWordBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, createTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Fixed 64-bit encoding: always eight bytes after the tag, whatever the value, including
        // NaN.
        output.writeDouble(6, userGrade_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, state_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getUserIpBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getImeiBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getVersionBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, isMobile_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, platform_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, orderIndex_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(14, getMobileNameBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt64(15, productId_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeInt64(16, masterId_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(17, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt32(18, replyId_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(19, getReplyBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * A message holding id = 5, word = "ok" and userGrade = 4.5 sizes to 2 + 4 + 9 = 15 bytes: tag
     * plus one-byte varint, tag plus length plus two bytes, and tag plus eight fixed bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, userId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getUserNickNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getWordBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, createTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(6, userGrade_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, state_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getUserIpBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getImeiBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getVersionBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, isMobile_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, platform_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, orderIndex_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(14, getMobileNameBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(15, productId_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(16, masterId_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(17, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, replyId_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(19, getReplyBytes());
      }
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
     * Parses one comment on its own; inside a CommentList the same merge runs on each nested
     * record instead.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed comment; null means the stream ended before another prefix.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseDelimitedFrom(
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
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Copies only the prototype's present fields, so an unset field in the prototype stays unset
     * in the new builder.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.CommentProtocol.CommentItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable form of CommentItem with the same bit layout, so buildPartial copies bits unchanged;
     * CommentList's field builder can hold instances of it as nested builders.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.CommentProtocol.CommentItemOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentItem_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentItem_fieldAccessorTable;
      }

      // Construct using com.nearme.themespace.protocol.CommentProtocol.CommentItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all 19 fields and their bits after the superclass drops the unknown fields.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        userNickName_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        word_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        createTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        userGrade_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000020);
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        userIp_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        version_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        isMobile_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        platform_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        orderIndex_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        mobileName_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        productId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00004000);
        masterId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00008000);
        userToken_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        replyId_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        reply_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
      }

      /**
       * Snapshots through buildPartial and merges into a fresh builder, so only present fields and
       * unknown fields carry over.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.CommentProtocol.CommentItem.getDescriptor();
      }

      public com.nearme.themespace.protocol.CommentProtocol.CommentItem getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.CommentProtocol.CommentItem.getDefaultInstance();
      }

      /**
       * Builds and validates; the check never fails because the type has no required fields.
       */
      public com.nearme.themespace.protocol.CommentProtocol.CommentItem build() {
        com.nearme.themespace.protocol.CommentProtocol.CommentItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      private com.nearme.themespace.protocol.CommentProtocol.CommentItem buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.CommentProtocol.CommentItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Copies all 19 values and the matching presence bits; the eight text fields are shared as
       * immutable String or ByteString objects.
       */
      public com.nearme.themespace.protocol.CommentProtocol.CommentItem buildPartial() {
        com.nearme.themespace.protocol.CommentProtocol.CommentItem result = new com.nearme.themespace.protocol.CommentProtocol.CommentItem(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.userNickName_ = userNickName_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.word_ = word_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.userGrade_ = userGrade_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.state_ = state_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.userIp_ = userIp_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.imei_ = imei_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.version_ = version_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.isMobile_ = isMobile_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.platform_ = platform_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.orderIndex_ = orderIndex_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.mobileName_ = mobileName_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.productId_ = productId_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.masterId_ = masterId_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.userToken_ = userToken_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.replyId_ = replyId_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.reply_ = reply_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Takes the typed merge for a CommentItem and the superclass's descriptor-driven merge for
       * any other message.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.CommentProtocol.CommentItem) {
          return mergeFrom((com.nearme.themespace.protocol.CommentProtocol.CommentItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields present in other overwrite this builder's values and absent ones leave them alone;
       * other's text fields are read through their getters and so arrive as decoded Strings.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.CommentProtocol.CommentItem other) {
        if (other == com.nearme.themespace.protocol.CommentProtocol.CommentItem.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasUserNickName()) {
          setUserNickName(other.getUserNickName());
        }
        if (other.hasWord()) {
          setWord(other.getWord());
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasUserGrade()) {
          setUserGrade(other.getUserGrade());
        }
        if (other.hasState()) {
          setState(other.getState());
        }
        if (other.hasUserIp()) {
          setUserIp(other.getUserIp());
        }
        if (other.hasImei()) {
          setImei(other.getImei());
        }
        if (other.hasVersion()) {
          setVersion(other.getVersion());
        }
        if (other.hasIsMobile()) {
          setIsMobile(other.getIsMobile());
        }
        if (other.hasPlatform()) {
          setPlatform(other.getPlatform());
        }
        if (other.hasOrderIndex()) {
          setOrderIndex(other.getOrderIndex());
        }
        if (other.hasMobileName()) {
          setMobileName(other.getMobileName());
        }
        if (other.hasProductId()) {
          setProductId(other.getProductId());
        }
        if (other.hasMasterId()) {
          setMasterId(other.getMasterId());
        }
        if (other.hasUserToken()) {
          setUserToken(other.getUserToken());
        }
        if (other.hasReplyId()) {
          setReplyId(other.getReplyId());
        }
        if (other.hasReply()) {
          setReply(other.getReply());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Dispatches on tags such as 8 for id and 26 for userNickName (3 << 3 | 2); when CommentList
       * reads a nested record, this loop sees tag 0 at the end of that record's length limit.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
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
              id_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              userId_ = input.readInt32();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              userNickName_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              word_ = input.readBytes();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              createTime_ = input.readInt64();
              break;
            }
            // userGrade is field 6 with wire type 1, the fixed 64-bit type: 6 << 3 | 1 = 49.
            case 49: {
              bitField0_ |= 0x00000020;
              userGrade_ = input.readDouble();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              state_ = input.readInt32();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              userIp_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              imei_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              version_ = input.readBytes();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              isMobile_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              platform_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              orderIndex_ = input.readInt32();
              break;
            }
            case 114: {
              bitField0_ |= 0x00002000;
              mobileName_ = input.readBytes();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              productId_ = input.readInt64();
              break;
            }
            // masterId is field 16 as a varint: 16 << 3 = 128, which takes two bytes on the wire.
            case 128: {
              bitField0_ |= 0x00008000;
              masterId_ = input.readInt64();
              break;
            }
            case 138: {
              bitField0_ |= 0x00010000;
              userToken_ = input.readBytes();
              break;
            }
            case 144: {
              bitField0_ |= 0x00020000;
              replyId_ = input.readInt32();
              break;
            }
            // reply is field 19, length-delimited: 19 << 3 | 2 = 154.
            case 154: {
              bitField0_ |= 0x00040000;
              reply_ = input.readBytes();
              break;
            }
          }
        }
      }

      private int bitField0_;

      // optional int32 id = 1;
      private int id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getId() {
        return id_;
      }
      /**
       * Marks id present with bit 0x1 even for 0, so the value is written on the next build.
       */
      public Builder setId(int value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0;
        onChanged();
        return this;
      }

      // optional int32 userId = 2;
      private int userId_ ;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getUserId() {
        return userId_;
      }
      public Builder setUserId(int value) {
        bitField0_ |= 0x00000002;
        userId_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = 0;
        onChanged();
        return this;
      }

      // optional string userNickName = 3;
      private java.lang.Object userNickName_ = "";
      public boolean hasUserNickName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getUserNickName() {
        java.lang.Object ref = userNickName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          userNickName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null before changing anything; the String is encoded to UTF-8 only when a built
       * message is sized or written.
       */
      public Builder setUserNickName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        userNickName_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserNickName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userNickName_ = getDefaultInstance().getUserNickName();
        onChanged();
        return this;
      }
      void setUserNickName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        userNickName_ = value;
        onChanged();
      }

      // optional string word = 4;
      private java.lang.Object word_ = "";
      public boolean hasWord() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getWord() {
        java.lang.Object ref = word_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          word_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setWord(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        word_ = value;
        onChanged();
        return this;
      }
      public Builder clearWord() {
        bitField0_ = (bitField0_ & ~0x00000008);
        word_ = getDefaultInstance().getWord();
        onChanged();
        return this;
      }
      void setWord(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        word_ = value;
        onChanged();
      }

      // optional int64 createTime = 5;
      private long createTime_ ;
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getCreateTime() {
        return createTime_;
      }
      public Builder setCreateTime(long value) {
        bitField0_ |= 0x00000010;
        createTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        createTime_ = 0L;
        onChanged();
        return this;
      }

      // optional double userGrade = 6;
      private double userGrade_ ;
      public boolean hasUserGrade() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public double getUserGrade() {
        return userGrade_;
      }
      /**
       * Accepts any double, including NaN and the infinities; the fixed eight-byte encoding
       * carries the value's bits through a write and read unchanged.
       */
      public Builder setUserGrade(double value) {
        bitField0_ |= 0x00000020;
        userGrade_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserGrade() {
        bitField0_ = (bitField0_ & ~0x00000020);
        userGrade_ = 0D;
        onChanged();
        return this;
      }

      // optional int32 state = 7;
      private int state_ ;
      public boolean hasState() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getState() {
        return state_;
      }
      public Builder setState(int value) {
        bitField0_ |= 0x00000040;
        state_ = value;
        onChanged();
        return this;
      }
      public Builder clearState() {
        bitField0_ = (bitField0_ & ~0x00000040);
        state_ = 0;
        onChanged();
        return this;
      }

      // optional string userIp = 8;
      private java.lang.Object userIp_ = "";
      public boolean hasUserIp() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getUserIp() {
        java.lang.Object ref = userIp_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          userIp_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setUserIp(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        userIp_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserIp() {
        bitField0_ = (bitField0_ & ~0x00000080);
        userIp_ = getDefaultInstance().getUserIp();
        onChanged();
        return this;
      }
      void setUserIp(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000080;
        userIp_ = value;
        onChanged();
      }

      // optional string imei = 9;
      private java.lang.Object imei_ = "";
      public boolean hasImei() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getImei() {
        java.lang.Object ref = imei_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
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
  bitField0_ |= 0x00000100;
        imei_ = value;
        onChanged();
        return this;
      }
      public Builder clearImei() {
        bitField0_ = (bitField0_ & ~0x00000100);
        imei_ = getDefaultInstance().getImei();
        onChanged();
        return this;
      }
      void setImei(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000100;
        imei_ = value;
        onChanged();
      }

      // optional string version = 10;
      private java.lang.Object version_ = "";
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getVersion() {
        java.lang.Object ref = version_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setVersion(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        version_ = value;
        onChanged();
        return this;
      }
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & ~0x00000200);
        version_ = getDefaultInstance().getVersion();
        onChanged();
        return this;
      }
      void setVersion(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000200;
        version_ = value;
        onChanged();
      }

      // optional int32 isMobile = 11;
      private int isMobile_ ;
      public boolean hasIsMobile() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getIsMobile() {
        return isMobile_;
      }
      public Builder setIsMobile(int value) {
        bitField0_ |= 0x00000400;
        isMobile_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsMobile() {
        bitField0_ = (bitField0_ & ~0x00000400);
        isMobile_ = 0;
        onChanged();
        return this;
      }

      // optional int32 platform = 12;
      private int platform_ ;
      public boolean hasPlatform() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getPlatform() {
        return platform_;
      }
      public Builder setPlatform(int value) {
        bitField0_ |= 0x00000800;
        platform_ = value;
        onChanged();
        return this;
      }
      public Builder clearPlatform() {
        bitField0_ = (bitField0_ & ~0x00000800);
        platform_ = 0;
        onChanged();
        return this;
      }

      // optional int32 orderIndex = 13;
      private int orderIndex_ ;
      public boolean hasOrderIndex() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getOrderIndex() {
        return orderIndex_;
      }
      public Builder setOrderIndex(int value) {
        bitField0_ |= 0x00001000;
        orderIndex_ = value;
        onChanged();
        return this;
      }
      public Builder clearOrderIndex() {
        bitField0_ = (bitField0_ & ~0x00001000);
        orderIndex_ = 0;
        onChanged();
        return this;
      }

      // optional string mobileName = 14;
      private java.lang.Object mobileName_ = "";
      public boolean hasMobileName() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public String getMobileName() {
        java.lang.Object ref = mobileName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          mobileName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setMobileName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        mobileName_ = value;
        onChanged();
        return this;
      }
      public Builder clearMobileName() {
        bitField0_ = (bitField0_ & ~0x00002000);
        mobileName_ = getDefaultInstance().getMobileName();
        onChanged();
        return this;
      }
      void setMobileName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00002000;
        mobileName_ = value;
        onChanged();
      }

      // optional int64 productId = 15;
      private long productId_ ;
      public boolean hasProductId() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public long getProductId() {
        return productId_;
      }
      public Builder setProductId(long value) {
        bitField0_ |= 0x00004000;
        productId_ = value;
        onChanged();
        return this;
      }
      public Builder clearProductId() {
        bitField0_ = (bitField0_ & ~0x00004000);
        productId_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 masterId = 16;
      private long masterId_ ;
      public boolean hasMasterId() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public long getMasterId() {
        return masterId_;
      }
      public Builder setMasterId(long value) {
        bitField0_ |= 0x00008000;
        masterId_ = value;
        onChanged();
        return this;
      }
      public Builder clearMasterId() {
        bitField0_ = (bitField0_ & ~0x00008000);
        masterId_ = 0L;
        onChanged();
        return this;
      }

      // optional string userToken = 17;
      private java.lang.Object userToken_ = "";
      public boolean hasUserToken() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public String getUserToken() {
        java.lang.Object ref = userToken_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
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
  bitField0_ |= 0x00010000;
        userToken_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserToken() {
        bitField0_ = (bitField0_ & ~0x00010000);
        userToken_ = getDefaultInstance().getUserToken();
        onChanged();
        return this;
      }
      void setUserToken(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00010000;
        userToken_ = value;
        onChanged();
      }

      // optional int32 replyId = 18;
      private int replyId_ ;
      public boolean hasReplyId() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public int getReplyId() {
        return replyId_;
      }
      public Builder setReplyId(int value) {
        bitField0_ |= 0x00020000;
        replyId_ = value;
        onChanged();
        return this;
      }
      public Builder clearReplyId() {
        bitField0_ = (bitField0_ & ~0x00020000);
        replyId_ = 0;
        onChanged();
        return this;
      }

      // optional string reply = 19;
      private java.lang.Object reply_ = "";
      public boolean hasReply() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public String getReply() {
        java.lang.Object ref = reply_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          reply_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setReply(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        reply_ = value;
        onChanged();
        return this;
      }
      public Builder clearReply() {
        bitField0_ = (bitField0_ & ~0x00040000);
        reply_ = getDefaultInstance().getReply();
        onChanged();
        return this;
      }
      void setReply(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00040000;
        reply_ = value;
        onChanged();
      }
    }

    static {
      // Builds the shared default comment once, with empty strings in every text field and no
      // presence bits.
      defaultInstance = new CommentItem(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view implemented by CommentItem and its Builder; CommentList's getCommentOrBuilder
   * methods return elements typed as this interface.
   */
  public interface CommentItemOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int32 id = 1;
    boolean hasId();
    int getId();

    // optional int32 userId = 2;
    boolean hasUserId();
    int getUserId();

    // optional string userNickName = 3;
    boolean hasUserNickName();
    String getUserNickName();

    // optional string word = 4;
    boolean hasWord();
    String getWord();

    // optional int64 createTime = 5;
    boolean hasCreateTime();
    long getCreateTime();

    // optional double userGrade = 6;
    boolean hasUserGrade();
    double getUserGrade();

    // optional int32 state = 7;
    boolean hasState();
    int getState();

    // optional string userIp = 8;
    boolean hasUserIp();
    String getUserIp();

    // optional string imei = 9;
    boolean hasImei();
    String getImei();

    // optional string version = 10;
    boolean hasVersion();
    String getVersion();

    // optional int32 isMobile = 11;
    boolean hasIsMobile();
    int getIsMobile();

    // optional int32 platform = 12;
    boolean hasPlatform();
    int getPlatform();

    // optional int32 orderIndex = 13;
    boolean hasOrderIndex();
    int getOrderIndex();

    // optional string mobileName = 14;
    boolean hasMobileName();
    String getMobileName();

    // optional int64 productId = 15;
    boolean hasProductId();
    long getProductId();

    // optional int64 masterId = 16;
    boolean hasMasterId();
    long getMasterId();

    // optional string userToken = 17;
    boolean hasUserToken();
    String getUserToken();

    // optional int32 replyId = 18;
    boolean hasReplyId();
    int getReplyId();

    // optional string reply = 19;
    boolean hasReply();
    String getReply();
  }
  /**
   * Small summary message with three int32 fields and one text field, numbered 1 to 4 and using
   * bits 0x1 to 0x8 in both the message and its builder.
   */
  public static final class CommentResponse extends
      com.google.protobuf.GeneratedMessage
      implements com.nearme.themespace.protocol.CommentProtocol.CommentResponseOrBuilder {
    // Use CommentResponse.newBuilder() to construct.
    private CommentResponse(Builder builder) {
      super(builder);
    }
    private CommentResponse(boolean noInit) {}

    private static final CommentResponse defaultInstance;
    public static CommentResponse getDefaultInstance() {
      return defaultInstance;
    }

    public CommentResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentResponse_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentResponse_fieldAccessorTable;
    }

    private int bitField0_;
    // optional int32 avgGrade = 1;
    public static final int AVGGRADE_FIELD_NUMBER = 1;
    private int avgGrade_;
    public boolean hasAvgGrade() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getAvgGrade() {
      return avgGrade_;
    }

    // optional int32 gradeNum = 2;
    public static final int GRADENUM_FIELD_NUMBER = 2;
    private int gradeNum_;
    public boolean hasGradeNum() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getGradeNum() {
      return gradeNum_;
    }

    // optional int32 commentNum = 3;
    public static final int COMMENTNUM_FIELD_NUMBER = 3;
    private int commentNum_;
    public boolean hasCommentNum() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getCommentNum() {
      return commentNum_;
    }

    // optional string userNickName = 4;
    public static final int USERNICKNAME_FIELD_NUMBER = 4;
    private java.lang.Object userNickName_;
    public boolean hasUserNickName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * userNickName here is field 4 under bit 0x8 and decodes lazily like the text fields of the
     * other types.
     */
    public String getUserNickName() {
      java.lang.Object ref = userNickName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          userNickName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getUserNickNameBytes() {
      java.lang.Object ref = userNickName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        userNickName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Defaults for the shared instance: 0 for the three counts and the empty string for
     * userNickName.
     */
    private void initFields() {
      avgGrade_ = 0;
      gradeNum_ = 0;
      commentNum_ = 0;
      userNickName_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes avgGrade, gradeNum, commentNum and userNickName in that order when present, then
     * unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, avgGrade_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, gradeNum_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, commentNum_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getUserNickNameBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * With avgGrade = 4, gradeNum = 300 and nothing else set, the size is 2 + 3 = 5: a one-byte
     * tag and one-byte varint for 4, then a one-byte tag and two-byte varint for 300.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, avgGrade_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, gradeNum_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, commentNum_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getUserNickNameBytes());
      }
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
     * Parses one complete summary; a repeated field on the wire leaves the last value read.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed summary and returns null when the stream ends before another
     * prefix.
     */
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseDelimitedFrom(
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
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.CommentProtocol.CommentResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Copies only the prototype's present fields into a new builder.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.CommentProtocol.CommentResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable form of CommentResponse; its four fields share the message's bit layout, so
     * buildPartial copies each bit to the same position.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.CommentProtocol.CommentResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentResponse_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.CommentProtocol.internal_static_com_nearme_themespace_protocol_CommentResponse_fieldAccessorTable;
      }

      // Construct using com.nearme.themespace.protocol.CommentProtocol.CommentResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        avgGrade_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        gradeNum_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        commentNum_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        userNickName_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Snapshots through buildPartial and merges into a fresh builder, so the clone and this
       * builder change independently.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.CommentProtocol.CommentResponse.getDescriptor();
      }

      public com.nearme.themespace.protocol.CommentProtocol.CommentResponse getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.CommentProtocol.CommentResponse.getDefaultInstance();
      }

      /**
       * Builds and validates; with no required fields the result is always returned.
       */
      public com.nearme.themespace.protocol.CommentProtocol.CommentResponse build() {
        com.nearme.themespace.protocol.CommentProtocol.CommentResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      private com.nearme.themespace.protocol.CommentProtocol.CommentResponse buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.CommentProtocol.CommentResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Copies all four values and sets a result bit only where this builder has one, so a count
       * left unset reads as 0 with its has-method false.
       */
      public com.nearme.themespace.protocol.CommentProtocol.CommentResponse buildPartial() {
        com.nearme.themespace.protocol.CommentProtocol.CommentResponse result = new com.nearme.themespace.protocol.CommentProtocol.CommentResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.avgGrade_ = avgGrade_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.gradeNum_ = gradeNum_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.commentNum_ = commentNum_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.userNickName_ = userNickName_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Takes the typed merge for a CommentResponse and the superclass's descriptor-driven merge
       * otherwise.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.CommentProtocol.CommentResponse) {
          return mergeFrom((com.nearme.themespace.protocol.CommentProtocol.CommentResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields present in other overwrite this builder's values and absent ones leave them as they
       * are; unknown fields are combined.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.CommentProtocol.CommentResponse other) {
        if (other == com.nearme.themespace.protocol.CommentProtocol.CommentResponse.getDefaultInstance()) return this;
        if (other.hasAvgGrade()) {
          setAvgGrade(other.getAvgGrade());
        }
        if (other.hasGradeNum()) {
          setGradeNum(other.getGradeNum());
        }
        if (other.hasCommentNum()) {
          setCommentNum(other.getCommentNum());
        }
        if (other.hasUserNickName()) {
          setUserNickName(other.getUserNickName());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Handles tags 8, 16 and 24 for the int32 fields 1 to 3 and 34 (4 << 3 | 2) for
       * userNickName; anything else is kept as an unknown field.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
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
              avgGrade_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              gradeNum_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              commentNum_ = input.readInt32();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              userNickName_ = input.readBytes();
              break;
            }
          }
        }
      }

      private int bitField0_;

      // optional int32 avgGrade = 1;
      private int avgGrade_ ;
      public boolean hasAvgGrade() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getAvgGrade() {
        return avgGrade_;
      }
      public Builder setAvgGrade(int value) {
        bitField0_ |= 0x00000001;
        avgGrade_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x1 and restores 0, so avgGrade is left out of the next build's output.
       */
      public Builder clearAvgGrade() {
        bitField0_ = (bitField0_ & ~0x00000001);
        avgGrade_ = 0;
        onChanged();
        return this;
      }

      // optional int32 gradeNum = 2;
      private int gradeNum_ ;
      public boolean hasGradeNum() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getGradeNum() {
        return gradeNum_;
      }
      public Builder setGradeNum(int value) {
        bitField0_ |= 0x00000002;
        gradeNum_ = value;
        onChanged();
        return this;
      }
      public Builder clearGradeNum() {
        bitField0_ = (bitField0_ & ~0x00000002);
        gradeNum_ = 0;
        onChanged();
        return this;
      }

      // optional int32 commentNum = 3;
      private int commentNum_ ;
      public boolean hasCommentNum() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getCommentNum() {
        return commentNum_;
      }
      public Builder setCommentNum(int value) {
        bitField0_ |= 0x00000004;
        commentNum_ = value;
        onChanged();
        return this;
      }
      public Builder clearCommentNum() {
        bitField0_ = (bitField0_ & ~0x00000004);
        commentNum_ = 0;
        onChanged();
        return this;
      }

      // optional string userNickName = 4;
      private java.lang.Object userNickName_ = "";
      public boolean hasUserNickName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getUserNickName() {
        java.lang.Object ref = userNickName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          userNickName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with NullPointerException before touching the bit or the value.
       */
      public Builder setUserNickName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        userNickName_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the empty string from the default instance instead of null.
       */
      public Builder clearUserNickName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        userNickName_ = getDefaultInstance().getUserNickName();
        onChanged();
        return this;
      }
      void setUserNickName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        userNickName_ = value;
        onChanged();
      }
    }

    static {
      // Builds the shared empty summary once, with every has-method false.
      defaultInstance = new CommentResponse(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view implemented by CommentResponse and its Builder, so readers can accept either.
   */
  public interface CommentResponseOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional int32 avgGrade = 1;
    boolean hasAvgGrade();
    int getAvgGrade();

    // optional int32 gradeNum = 2;
    boolean hasGradeNum();
    int getGradeNum();

    // optional int32 commentNum = 3;
    boolean hasCommentNum();
    int getCommentNum();

    // optional string userNickName = 4;
    boolean hasUserNickName();
    String getUserNickName();
  }

  /**
   * Per-type descriptor and accessor-table pairs, assigned once by the assigner in the static
   * block below; each message class and builder reads them in getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_CommentList_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_CommentList_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_CommentItem_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_CommentItem_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_CommentResponse_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_CommentResponse_fieldAccessorTable;

  /**
   * Calling this static method initializes the class if needed, so the static block has assigned
   * the file descriptor before it is returned.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for all four types, split into several string literals;
    // internalBuildGeneratedFileFrom joins and parses them. Its field numbers and types must agree
    // with the tags, masks and accessors in the classes above.
    java.lang.String[] descriptorData = {
      "\n\025CommentProtocol.proto\022\036com.nearme.them" +
      "espace.protocol\"\337\002\n\027ListCategoryProductI" +
      "tem\022\016\n\006userId\030\001 \001(\005\022\n\n\002os\030\002 \001(\005\022\014\n\004size\030\003" +
      " \001(\005\022\r\n\005start\030\004 \001(\005\022\016\n\006mobile\030\005 \001(\t\022\017\n\007o" +
      "rderBy\030\006 \001(\005\022\022\n\ncategoryId\030\007 \001(\005\022\024\n\fthem" +
      "eVersion\030\010 \001(\005\022\020\n\010platform\030\t \001(\005\022\020\n\010comp" +
      "ress\030\n \001(\005\022\017\n\007resType\030\013 \001(\005\022\020\n\010relateId\030" +
      "\014 \001(\003\022\017\n\007keyword\030\r \001(\t\022\016\n\006screen\030\016 \001(\t\022\016" +
      "\n\006source\030\017 \001(\005\022\021\n\tuserToken\030\020 \001(\t\022\023\n\013ran" +
      "domCount\030\021 \001(\005\022\014\n\004imei\030\022 \001(\t\022\022\n\nsearchTy",
      "pe\030\023 \001(\005\"\301\001\n\013CommentList\022\021\n\tproductId\030\001 " +
      "\001(\003\022\r\n\005total\030\002 \001(\005\022\r\n\005start\030\003 \001(\005\022\013\n\003end" +
      "\030\004 \001(\005\022<\n\007comment\030\005 \003(\0132+.com.nearme.the" +
      "mespace.protocol.CommentItem\022\020\n\010gradeNum" +
      "\030\006 \001(\005\022\022\n\nstartsRate\030\007 \001(\t\022\020\n\010masterId\030\010" +
      " \001(\003\"\326\002\n\013CommentItem\022\n\n\002id\030\001 \001(\005\022\016\n\006user" +
      "Id\030\002 \001(\005\022\024\n\014userNickName\030\003 \001(\t\022\014\n\004word\030\004" +
      " \001(\t\022\022\n\ncreateTime\030\005 \001(\003\022\021\n\tuserGrade\030\006 " +
      "\001(\001\022\r\n\005state\030\007 \001(\005\022\016\n\006userIp\030\010 \001(\t\022\014\n\004im",
      "ei\030\t \001(\t\022\017\n\007version\030\n \001(\t\022\020\n\010isMobile\030\013 " +
      "\001(\005\022\020\n\010platform\030\014 \001(\005\022\022\n\norderIndex\030\r \001(" +
      "\005\022\022\n\nmobileName\030\016 \001(\t\022\021\n\tproductId\030\017 \001(\003" +
      "\022\020\n\010masterId\030\020 \001(\003\022\021\n\tuserToken\030\021 \001(\t\022\017\n" +
      "\007replyId\030\022 \001(\005\022\r\n\005reply\030\023 \001(\t\"_\n\017Comment" +
      "Response\022\020\n\010avgGrade\030\001 \001(\005\022\020\n\010gradeNum\030" +
      "\002 \001(\005\022\022\n\ncommentNum\030\003 \001(\005\022\024\n\014userNickNam" +
      "e\030\004 \001(\tB\002H\001"
    };
    // Callback that receives the parsed root descriptor; it stores that root and derives each
    // type's descriptor and accessor table from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message types are picked by position, 0 to 3, so their order in descriptorData must
          // match these assignments.
          internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Field names in camel-case form, listed in field-number order; the table uses each name
          // to locate accessors such as getUserId, hasUserId and setUserId on the message and
          // builder classes.
          internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_ListCategoryProductItem_descriptor,
              new java.lang.String[] { "UserId", "Os", "Size", "Start", "Mobile", "OrderBy", "CategoryId", "ThemeVersion", "Platform", "Compress", "ResType", "RelateId", "Keyword", "Screen", "Source", "UserToken", "RandomCount", "Imei", "SearchType", },
              com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem.class,
              com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem.Builder.class);
          internal_static_com_nearme_themespace_protocol_CommentList_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // Comment maps to the repeated-field accessors, such as getCommentList, getCommentCount
          // and addComment, rather than to a has-method.
          internal_static_com_nearme_themespace_protocol_CommentList_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_CommentList_descriptor,
              new java.lang.String[] { "ProductId", "Total", "Start", "End", "Comment", "GradeNum", "StartsRate", "MasterId", },
              com.nearme.themespace.protocol.CommentProtocol.CommentList.class,
              com.nearme.themespace.protocol.CommentProtocol.CommentList.Builder.class);
          internal_static_com_nearme_themespace_protocol_CommentItem_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_com_nearme_themespace_protocol_CommentItem_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_CommentItem_descriptor,
              new java.lang.String[] { "Id", "UserId", "UserNickName", "Word", "CreateTime", "UserGrade", "State", "UserIp", "Imei", "Version", "IsMobile", "Platform", "OrderIndex", "MobileName", "ProductId", "MasterId", "UserToken", "ReplyId", "Reply", },
              com.nearme.themespace.protocol.CommentProtocol.CommentItem.class,
              com.nearme.themespace.protocol.CommentProtocol.CommentItem.Builder.class);
          internal_static_com_nearme_themespace_protocol_CommentResponse_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_com_nearme_themespace_protocol_CommentResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_CommentResponse_descriptor,
              new java.lang.String[] { "AvgGrade", "GradeNum", "CommentNum", "UserNickName", },
              com.nearme.themespace.protocol.CommentProtocol.CommentResponse.class,
              com.nearme.themespace.protocol.CommentProtocol.CommentResponse.Builder.class);
          // Returning null tells the library that no extension registry is needed for this file.
          return null;
        }
      };
    // The empty array means the file depends on no other descriptor files; the assigner runs
    // during this call, before the static block completes.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
