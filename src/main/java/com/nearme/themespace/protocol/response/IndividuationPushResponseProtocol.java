/*
 * Defines two protocol-buffer message types on the protobuf Java runtime. The first is an item
 * record with 27 optional fields: ints, longs, one double and many UTF-8 strings. The second is a
 * list record carrying two ints, a string and a repeated sequence of items. Each type has an
 * immutable message class, a mutable Builder and a read-only OrBuilder interface that both
 * implement. Parsing goes from parseFrom to a new Builder's mergeFrom(CodedInputStream), which
 * switches on wire tags and sets presence bits, and then to buildParsed and buildPartial, which
 * copy the values and those bits into a new message; writeTo goes the other way, emitting only the
 * fields whose presence bit is set, in field-number order, followed by any unknown fields kept
 * from parsing. The outer static block builds the file descriptor and the accessor tables that
 * reflection reads, and each message's own static block creates its shared default instance.
 */
package com.nearme.themespace.protocol.response;

/**
 * Holds both message types, their read interfaces and the descriptor state as static members; the
 * private constructor keeps it from being instantiated outside this class.
 */
public final class IndividuationPushResponseProtocol {
  private IndividuationPushResponseProtocol() {}
  /**
   * The body is empty, so the registry passed in comes back unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both the built message and its Builder, so code that only reads
   * fields can accept either one.
   */
  public interface IndividuationPushResponseItemOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    /**
     * has reports whether the field was set or parsed; get returns the stored value, which is 0
     * when absent, so an explicit 0 and a missing id can only be told apart through has.
     */
    boolean hasId();
    int getId();
    
    boolean hasContent();
    /**
     * String getters may decode stored UTF-8 bytes on their first call, so the first read of a
     * freshly parsed string field does a conversion that later reads skip.
     */
    String getContent();
    
    boolean hasScene();
    int getScene();
    
    boolean hasPosition();
    int getPosition();
    
    boolean hasPushType();
    int getPushType();
    
    boolean hasSpanTime();
    /**
     * The only floating-point field in the item; it is carried as an 8-byte fixed value (wire type
     * 1) rather than a varint, so its encoded size does not depend on the value.
     */
    double getSpanTime();
    
    boolean hasTitleName();
    String getTitleName();
    
    boolean hasResourceName();
    String getResourceName();
    
    boolean hasRating();
    int getRating();
    
    boolean hasDownCount();
    int getDownCount();
    
    boolean hasIconUrl();
    String getIconUrl();
    
    boolean hasShortDescription();
    String getShortDescription();
    
    boolean hasStartTime();
    /**
     * startTime, endTime and decideTime are 64-bit and travel as int64 varints, while startDay and
     * endDay further down are 32-bit; changing a width means changing the accessor types, the
     * parser case and the size and write calls together.
     */
    long getStartTime();
    
    boolean hasEndTime();
    long getEndTime();
    
    boolean hasOkTip();
    String getOkTip();
    
    boolean hasCancelTip();
    String getCancelTip();
    
    boolean hasResourceType();
    int getResourceType();
    
    boolean hasDecideTime();
    long getDecideTime();
    
    boolean hasResourceId();
    String getResourceId();
    
    boolean hasCategoryType();
    int getCategoryType();
    
    boolean hasUserType();
    String getUserType();
    
    boolean hasImeiTail();
    String getImeiTail();
    
    boolean hasModels();
    String getModels();
    
    boolean hasEdtions();
    /**
     * The spelling here must match the builder accessors and the "Edtions" entry in the accessor
     * table at the bottom, because reflection finds the methods by that name.
     */
    String getEdtions();
    
    boolean hasStyle();
    int getStyle();
    
    boolean hasStartDay();
    int getStartDay();
    
    boolean hasEndDay();
    int getEndDay();
  }
  /**
   * Immutable item message. Instances come from Builder.buildPartial, which writes the private
   * fields directly, or are the shared default instance. Nothing here changes a field value after
   * construction, apart from switching a string field between its String and ByteString forms and
   * filling the memo fields.
   */
  public static final class IndividuationPushResponseItem extends
      com.google.protobuf.GeneratedMessage
      implements IndividuationPushResponseItemOrBuilder {
    
    /**
     * Lets the base class take the builder's unknown fields; the declared field values are not
     * read here but are copied in afterwards by buildPartial.
     */
    private IndividuationPushResponseItem(
        com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Used by the static block to create the default instance; the fields stay null or zero until
     * initFields runs right after.
     */
    private IndividuationPushResponseItem(boolean noInit) {}
    
    /**
     * Shared instance with every field at its default and no presence bits set. Builder.mergeFrom
     * compares against it by identity to return early, and the builder's clear methods for string
     * fields read their reset value from it.
     */
    private static final IndividuationPushResponseItem defaultInstance;
    public static IndividuationPushResponseItem getDefaultInstance() {
      return defaultInstance;
    }
    
    public IndividuationPushResponseItem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Returns the descriptor stored by the outer class's static block; getDescriptorForType and
     * field-level reflection rely on it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_descriptor;
    }
    
    /**
     * Supplies the table that the base class's reflective accessors, such as getField and
     * hasField, use to reach the typed methods of this class; the table is built from the name
     * list in the outer static block.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_fieldAccessorTable;
    }
    
    /**
     * Presence flags. Bit n-1 belongs to field number n, from 0x00000001 for id (field 1) to
     * 0x04000000 for endDay (field 27), so all 27 fit in one int. A field whose bit is clear is
     * left out of writeTo and getSerializedSize.
     */
    private int bitField0_;
    
    /**
     * Field number 1 on the wire. The parser matches it as tag 8 (1 << 3 with varint wire type 0),
     * and writeTo emits it through writeInt32(1, id_).
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    
    /**
     * Tests bit 0x00000001, which buildPartial sets only when the builder had set or parsed id.
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getId() {
      return id_;
    }
    
    public static final int CONTENT_FIELD_NUMBER = 2;
    /**
     * Holds either a String, after setContent or a decoding read, or a ByteString, straight from
     * the parser or after an encoding read for output. The two accessors below convert between the
     * forms and cache the result in this field.
     */
    private java.lang.Object content_;
    
    public boolean hasContent() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    /**
     * Returns a cached String directly; otherwise it decodes the bytes. For the bytes 0x61 0x62
     * the call returns "ab", and because those bytes are valid UTF-8 it stores that String for
     * later calls.
     */
    public String getContent() {
      java.lang.Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Only valid UTF-8 replaces the stored bytes. For malformed input the decoded text differs
        // from the original bytes, so keeping the ByteString lets writeTo send back exactly what
        // was received.
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          content_ = s;
        }
        return s;
      }
    }
    /**
     * Used by writeTo and getSerializedSize. It encodes a String once and stores the ByteString,
     * so measuring and writing the field see the same bytes and a second serialization does not
     * encode again.
     */
    private com.google.protobuf.ByteString getContentBytes() {
      java.lang.Object ref = content_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        content_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 3, parsed as tag 24 (3 << 3, varint) and tracked by presence bit 0x00000004.
     */
    public static final int SCENE_FIELD_NUMBER = 3;
    private int scene_;
    
    public boolean hasScene() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public int getScene() {
      return scene_;
    }
    
    /**
     * Field 4, tag 32, presence bit 0x00000008. As an int32 varint, a negative value such as -1 is
     * sign-extended and takes ten bytes on the wire.
     */
    public static final int POSITION_FIELD_NUMBER = 4;
    private int position_;
    
    public boolean hasPosition() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public int getPosition() {
      return position_;
    }
    
    /**
     * Field 5, tag 40, presence bit 0x00000010.
     */
    public static final int PUSHTYPE_FIELD_NUMBER = 5;
    private int pushType_;
    
    public boolean hasPushType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    public int getPushType() {
      return pushType_;
    }
    
    /**
     * Field 6 uses wire type 1, so its tag is 6 << 3 | 1 = 49; presence bit 0x00000020.
     * writeDouble always sends it as eight bytes.
     */
    public static final int SPANTIME_FIELD_NUMBER = 6;
    private double spanTime_;
    
    public boolean hasSpanTime() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    
    public double getSpanTime() {
      return spanTime_;
    }
    
    /**
     * Field 7 (tag 58 = 7 << 3 | 2, length-delimited), presence bit 0x00000040; it is stored as a
     * String or a ByteString in the same way as content_.
     */
    public static final int TITLENAME_FIELD_NUMBER = 7;
    private java.lang.Object titleName_;
    
    public boolean hasTitleName() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    
    /**
     * Same decode-and-cache path as getContent: a parsed value is converted on first read and kept
     * as a String only if its bytes are valid UTF-8.
     */
    public String getTitleName() {
      java.lang.Object ref = titleName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          titleName_ = s;
        }
        return s;
      }
    }
    /**
     * Encoding counterpart used when sizing and writing field 7; it caches the ByteString in
     * titleName_.
     */
    private com.google.protobuf.ByteString getTitleNameBytes() {
      java.lang.Object ref = titleName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        titleName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 8, tag 66, presence bit 0x00000080, with the same dual String/ByteString storage and
     * the same pair of caching accessors.
     */
    public static final int RESOURCENAME_FIELD_NUMBER = 8;
    private java.lang.Object resourceName_;
    
    public boolean hasResourceName() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    
    public String getResourceName() {
      java.lang.Object ref = resourceName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          resourceName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getResourceNameBytes() {
      java.lang.Object ref = resourceName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        resourceName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 9, tag 72, presence bit 0x00000100.
     */
    public static final int RATING_FIELD_NUMBER = 9;
    private int rating_;
    
    public boolean hasRating() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    
    public int getRating() {
      return rating_;
    }
    
    /**
     * Field 10, tag 80, presence bit 0x00000200.
     */
    public static final int DOWNCOUNT_FIELD_NUMBER = 10;
    private int downCount_;
    
    public boolean hasDownCount() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    
    public int getDownCount() {
      return downCount_;
    }
    
    /**
     * Field 11, tag 90, presence bit 0x00000400; another dual-form string field.
     */
    public static final int ICONURL_FIELD_NUMBER = 11;
    private java.lang.Object iconUrl_;
    
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    
    public String getIconUrl() {
      java.lang.Object ref = iconUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          iconUrl_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getIconUrlBytes() {
      java.lang.Object ref = iconUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        iconUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 12, tag 98, presence bit 0x00000800; a string field with the same lazy conversion.
     */
    public static final int SHORTDESCRIPTION_FIELD_NUMBER = 12;
    private java.lang.Object shortDescription_;
    
    public boolean hasShortDescription() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    
    public String getShortDescription() {
      java.lang.Object ref = shortDescription_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          shortDescription_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getShortDescriptionBytes() {
      java.lang.Object ref = shortDescription_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        shortDescription_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 13, tag 104, presence bit 0x00001000; a 64-bit value read with readInt64 and written
     * with writeInt64.
     */
    public static final int STARTTIME_FIELD_NUMBER = 13;
    private long startTime_;
    
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    
    public long getStartTime() {
      return startTime_;
    }
    
    /**
     * Field 14, tag 112, presence bit 0x00002000; 64-bit like startTime_.
     */
    public static final int ENDTIME_FIELD_NUMBER = 14;
    private long endTime_;
    
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    
    public long getEndTime() {
      return endTime_;
    }
    
    /**
     * Field 15, tag 122, presence bit 0x00004000; a dual-form string.
     */
    public static final int OKTIP_FIELD_NUMBER = 15;
    private java.lang.Object okTip_;
    
    public boolean hasOkTip() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    
    public String getOkTip() {
      java.lang.Object ref = okTip_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          okTip_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getOkTipBytes() {
      java.lang.Object ref = okTip_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        okTip_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 16 is the first whose tag no longer fits in one byte. Its tag, 16 << 3 | 2 = 130,
     * needs a two-byte varint, which getSerializedSize accounts for through computeBytesSize.
     * Presence bit 0x00008000.
     */
    public static final int CANCELTIP_FIELD_NUMBER = 16;
    private java.lang.Object cancelTip_;
    
    public boolean hasCancelTip() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    
    public String getCancelTip() {
      java.lang.Object ref = cancelTip_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          cancelTip_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getCancelTipBytes() {
      java.lang.Object ref = cancelTip_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        cancelTip_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 17, tag 136, presence bit 0x00010000.
     */
    public static final int RESOURCETYPE_FIELD_NUMBER = 17;
    private int resourceType_;
    
    public boolean hasResourceType() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    
    public int getResourceType() {
      return resourceType_;
    }
    
    /**
     * Field 18, tag 144, presence bit 0x00020000; a 64-bit varint.
     */
    public static final int DECIDETIME_FIELD_NUMBER = 18;
    private long decideTime_;
    
    public boolean hasDecideTime() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    
    public long getDecideTime() {
      return decideTime_;
    }
    
    /**
     * Field 19, tag 154, presence bit 0x00040000. It is a string kept as a String or a ByteString,
     * unlike the int32 field 1.
     */
    public static final int RESOURCEID_FIELD_NUMBER = 19;
    private java.lang.Object resourceId_;
    
    public boolean hasResourceId() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    
    public String getResourceId() {
      java.lang.Object ref = resourceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          resourceId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getResourceIdBytes() {
      java.lang.Object ref = resourceId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        resourceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 20, tag 160, presence bit 0x00080000.
     */
    public static final int CATEGORYTYPE_FIELD_NUMBER = 20;
    private int categoryType_;
    
    public boolean hasCategoryType() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    
    public int getCategoryType() {
      return categoryType_;
    }
    
    /**
     * Field 21, tag 170, presence bit 0x00100000; a dual-form string.
     */
    public static final int USERTYPE_FIELD_NUMBER = 21;
    private java.lang.Object userType_;
    
    public boolean hasUserType() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    
    public String getUserType() {
      java.lang.Object ref = userType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          userType_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getUserTypeBytes() {
      java.lang.Object ref = userType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        userType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 22, tag 178, presence bit 0x00200000; a dual-form string.
     */
    public static final int IMEITAIL_FIELD_NUMBER = 22;
    private java.lang.Object imeiTail_;
    
    public boolean hasImeiTail() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    
    public String getImeiTail() {
      java.lang.Object ref = imeiTail_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          imeiTail_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getImeiTailBytes() {
      java.lang.Object ref = imeiTail_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        imeiTail_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 23, tag 186, presence bit 0x00400000; a dual-form string.
     */
    public static final int MODELS_FIELD_NUMBER = 23;
    private java.lang.Object models_;
    
    public boolean hasModels() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    
    public String getModels() {
      java.lang.Object ref = models_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          models_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getModelsBytes() {
      java.lang.Object ref = models_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        models_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 24, tag 194, presence bit 0x00800000; a dual-form string.
     */
    public static final int EDTIONS_FIELD_NUMBER = 24;
    private java.lang.Object edtions_;
    
    public boolean hasEdtions() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    
    public String getEdtions() {
      java.lang.Object ref = edtions_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          edtions_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getEdtionsBytes() {
      java.lang.Object ref = edtions_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        edtions_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Field 25, tag 200, presence bit 0x01000000.
     */
    public static final int STYLE_FIELD_NUMBER = 25;
    private int style_;
    
    public boolean hasStyle() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    
    public int getStyle() {
      return style_;
    }
    
    /**
     * Field 26, tag 208, presence bit 0x02000000.
     */
    public static final int STARTDAY_FIELD_NUMBER = 26;
    private int startDay_;
    
    public boolean hasStartDay() {
      return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    
    public int getStartDay() {
      return startDay_;
    }
    
    /**
     * Field 27, the highest number here: tag 216, presence bit 0x04000000 (bit 26).
     */
    public static final int ENDDAY_FIELD_NUMBER = 27;
    private int endDay_;
    
    public boolean hasEndDay() {
      return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    
    public int getEndDay() {
      return endDay_;
    }
    
    /**
     * Runs only for the default instance, from the static block. Setting the strings to "" rather
     * than leaving them null lets the default instance's getters return the empty string, which
     * the builder's clear methods then copy.
     */
    private void initFields() {
      id_ = 0;
      content_ = "";
      scene_ = 0;
      position_ = 0;
      pushType_ = 0;
      spanTime_ = 0D;
      titleName_ = "";
      resourceName_ = "";
      rating_ = 0;
      downCount_ = 0;
      iconUrl_ = "";
      shortDescription_ = "";
      startTime_ = 0L;
      endTime_ = 0L;
      okTip_ = "";
      cancelTip_ = "";
      resourceType_ = 0;
      decideTime_ = 0L;
      resourceId_ = "";
      categoryType_ = 0;
      userType_ = "";
      imeiTail_ = "";
      models_ = "";
      edtions_ = "";
      style_ = 0;
      startDay_ = 0;
      endDay_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * No field is checked, so the first call stores 1 and every call returns true; as a result
     * build and buildParsed do not throw for this type.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the set fields in field-number order, then the unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Sizing first fills memoizedSerializedSize and converts each set string field to its cached
      // ByteString, so the bytes written below are the same objects that were measured.
      getSerializedSize();
      // Every field follows the same pattern: a clear presence bit means nothing is written. With
      // only id set to 5, the output is two bytes, the tag 8 and the varint 5.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getContentBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, scene_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, position_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, pushType_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeDouble(6, spanTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getTitleNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getResourceNameBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, rating_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, downCount_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getIconUrlBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, getShortDescriptionBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt64(13, startTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt64(14, endTime_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(15, getOkTipBytes());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(16, getCancelTipBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeInt32(17, resourceType_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt64(18, decideTime_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(19, getResourceIdBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeInt32(20, categoryType_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeBytes(21, getUserTypeBytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeBytes(22, getImeiTailBytes());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeBytes(23, getModelsBytes());
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeBytes(24, getEdtionsBytes());
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        output.writeInt32(25, style_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        output.writeInt32(26, startDay_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        output.writeInt32(27, endDay_);
      }
      // Unknown fields collected while parsing are written back, so data for field numbers or wire
      // types this class does not handle survives a parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Holds -1 until the first getSerializedSize call; after that the stored value is reused,
     * which relies on a built message's field values not changing.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached size. Switching a string between its String and ByteString forms does
      // not alter the encoded bytes, so the cache stays correct.
      if (size != -1) return size;
    
      size = 0;
      // Each term is the tag size plus the value size. computeInt32Size(1, 5) is 1 + 1 = 2, while
      // computeInt32Size(1, -1) is 1 + 10 = 11 because negative int32 values are written as
      // ten-byte varints.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, id_);
      }
      // A string adds a tag byte, a length varint and then the UTF-8 bytes; content "abc" gives 1
      // + 1 + 3 = 5.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getContentBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, scene_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, position_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, pushType_);
      }
      // The double adds nine bytes whenever it is set: one tag byte plus eight value bytes.
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(6, spanTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getTitleNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getResourceNameBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, rating_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, downCount_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getIconUrlBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(12, getShortDescriptionBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(13, startTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(14, endTime_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(15, getOkTipBytes());
      }
      // Fields 16 and above need two tag bytes, so an empty cancelTip counts 2 + 1 + 0 = 3 bytes.
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(16, getCancelTipBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, resourceType_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(18, decideTime_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(19, getResourceIdBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, categoryType_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(21, getUserTypeBytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(22, getImeiTailBytes());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(23, getModelsBytes());
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(24, getEdtionsBytes());
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(25, style_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(26, startDay_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(27, endDay_);
      }
      // Unknown fields count toward the size because writeTo appends them too.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is delegated to the base class, which supplies the object written in
     * place of this message; serialVersionUID above fixes the class's stream identifier at 0.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload follows the same path: a fresh builder merges the input, and
     * buildParsed turns it into a message, reporting initialization failures as
     * InvalidProtocolBufferException. Malformed input makes mergeFrom throw before any message
     * exists.
     */
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    /**
     * Overloads that take an ExtensionRegistryLite pass it through to Builder.mergeFrom, which
     * hands it to parseUnknownField for the tags it does not recognise.
     */
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads until the stream ends and treats everything as one message, unlike parseDelimitedFrom,
     * which reads a length prefix first.
     */
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several items can follow
     * one another on one stream.
     */
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        // mergeDelimitedFrom returns false when the stream is already at its end before any
        // prefix. This method then returns null instead of throwing, which lets callers loop until
        // null.
        return null;
      }
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseDelimitedFrom(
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
     * Reads from the caller's CodedInputStream at its current position until tag 0 or an end-group
     * tag.
     */
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Each call returns a new, empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from a copy of the prototype's set fields and unknown fields, made through mergeFrom.
     * Passing the default instance yields an empty builder, because mergeFrom returns early for
     * it.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns an editable copy of this message; changes made to the builder do not affect this
     * instance.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Creates a builder attached to a parent, so its onChanged calls propagate upward. The base
     * class uses this when an item is edited inside an enclosing builder, such as through the
     * list's product field builder.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the item. It keeps its own presence bits and field copies with the
     * same layout as the message. Setters set the bit, clear methods reset the value and the bit,
     * and buildPartial snapshots both into a new message.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_fieldAccessorTable;
      }
      
      /**
       * Plain builder with no parent, used by newBuilder through create.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      /**
       * Builder whose changes are reported to the parent through onChanged.
       */
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Hook that switches nested message fields to field builders when the library's
       * alwaysUseFieldBuilders flag is set; the item has no nested message fields, so the branch
       * does nothing here.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Returns the builder to the state of a new one. super.clear drops the unknown fields, then
       * each value goes back to 0, 0.0, 0L or "" and its presence bit is cleared. Returns this for
       * chaining.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        scene_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        position_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        pushType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        spanTime_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000020);
        titleName_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        resourceName_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        rating_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        downCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        iconUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        shortDescription_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        endTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00002000);
        okTip_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        cancelTip_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        resourceType_ = 0;
        bitField0_ = (bitField0_ & ~0x00010000);
        decideTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00020000);
        resourceId_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        categoryType_ = 0;
        bitField0_ = (bitField0_ & ~0x00080000);
        userType_ = "";
        bitField0_ = (bitField0_ & ~0x00100000);
        imeiTail_ = "";
        bitField0_ = (bitField0_ & ~0x00200000);
        models_ = "";
        bitField0_ = (bitField0_ & ~0x00400000);
        edtions_ = "";
        bitField0_ = (bitField0_ & ~0x00800000);
        style_ = 0;
        bitField0_ = (bitField0_ & ~0x01000000);
        startDay_ = 0;
        bitField0_ = (bitField0_ & ~0x02000000);
        endDay_ = 0;
        bitField0_ = (bitField0_ & ~0x04000000);
        return this;
      }
      
      /**
       * Copies by building a snapshot and merging it into a fresh builder; the fields whose
       * presence bit is set carry over, along with the unknown fields.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.getDescriptor();
      }
      
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.getDefaultInstance();
      }
      
      /**
       * Takes a snapshot and checks initialization, throwing the unchecked
       * UninitializedMessageException on failure; since isInitialized returns true for this type,
       * the check does not fail.
       */
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem build() {
        com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the parse methods. It makes the same check as build but converts the failure to
       * the checked InvalidProtocolBufferException that those methods declare.
       */
      private com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Creates the message and copies every value regardless of presence, but carries over only
       * the bits that are set. Example: after setScene(3) alone, from_bitField0_ is 0x4, so the
       * result has scene_ 3 with hasScene() true, and id_ 0 with hasId() false. String fields
       * share the builder's String or ByteString object, and both of those types are immutable.
       */
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem buildPartial() {
        com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem result = new com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem(this);
        // The local from_ and to_ masks leave the builder's own flags untouched, so the builder
        // stays usable and can build again.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.scene_ = scene_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.position_ = position_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.pushType_ = pushType_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.spanTime_ = spanTime_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.titleName_ = titleName_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.resourceName_ = resourceName_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.rating_ = rating_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.downCount_ = downCount_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.iconUrl_ = iconUrl_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.shortDescription_ = shortDescription_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.endTime_ = endTime_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.okTip_ = okTip_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.cancelTip_ = cancelTip_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.resourceType_ = resourceType_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.decideTime_ = decideTime_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.resourceId_ = resourceId_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.categoryType_ = categoryType_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.userType_ = userType_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.imeiTail_ = imeiTail_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.models_ = models_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.edtions_ = edtions_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.style_ = style_;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.startDay_ = startDay_;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.endDay_ = endDay_;
        // The flags are assigned after all the values, so the result reports exactly the presence
        // the builder had at this moment.
        result.bitField0_ = to_bitField0_;
        // Tells the base class that a message has been built from the current state, which governs
        // when later changes are reported to a parent builder.
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed fast path when other is an item; any other Message goes through the base
       * class's descriptor-driven merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem) {
          return mergeFrom((com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Copies each field that is set in other, overwriting the builder's value and setting its
       * bit; fields absent in other keep their current value. Example: a builder with rating 4
       * merged with an item that only has titleName ends with rating 4 and the new title.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem other) {
        // Identity check against the shared empty message: merging it would change nothing, so the
        // method returns at once.
        if (other == com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasContent()) {
          // String values go through getContent, so a ByteString held by other is decoded to a
          // String before being stored here.
          setContent(other.getContent());
        }
        if (other.hasScene()) {
          setScene(other.getScene());
        }
        if (other.hasPosition()) {
          setPosition(other.getPosition());
        }
        if (other.hasPushType()) {
          setPushType(other.getPushType());
        }
        if (other.hasSpanTime()) {
          setSpanTime(other.getSpanTime());
        }
        if (other.hasTitleName()) {
          setTitleName(other.getTitleName());
        }
        if (other.hasResourceName()) {
          setResourceName(other.getResourceName());
        }
        if (other.hasRating()) {
          setRating(other.getRating());
        }
        if (other.hasDownCount()) {
          setDownCount(other.getDownCount());
        }
        if (other.hasIconUrl()) {
          setIconUrl(other.getIconUrl());
        }
        if (other.hasShortDescription()) {
          setShortDescription(other.getShortDescription());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasOkTip()) {
          setOkTip(other.getOkTip());
        }
        if (other.hasCancelTip()) {
          setCancelTip(other.getCancelTip());
        }
        if (other.hasResourceType()) {
          setResourceType(other.getResourceType());
        }
        if (other.hasDecideTime()) {
          setDecideTime(other.getDecideTime());
        }
        if (other.hasResourceId()) {
          setResourceId(other.getResourceId());
        }
        if (other.hasCategoryType()) {
          setCategoryType(other.getCategoryType());
        }
        if (other.hasUserType()) {
          setUserType(other.getUserType());
        }
        if (other.hasImeiTail()) {
          setImeiTail(other.getImeiTail());
        }
        if (other.hasModels()) {
          setModels(other.getModels());
        }
        if (other.hasEdtions()) {
          setEdtions(other.getEdtions());
        }
        if (other.hasStyle()) {
          setStyle(other.getStyle());
        }
        if (other.hasStartDay()) {
          setStartDay(other.getStartDay());
        }
        if (other.hasEndDay()) {
          setEndDay(other.getEndDay());
        }
        // Unknown fields are merged too, so data that other kept from parsing is carried into the
        // next build.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Returns true without checking any field, matching the message's isInitialized.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads fields from input until tag 0 or an end-group tag. Each known tag sets its presence
       * bit and overwrites the value, so when a field appears twice the later value wins. Strings
       * are stored as raw ByteStrings, and UTF-8 decoding is left to the getters.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already in the builder, so a second merge adds to earlier
        // unknown data instead of replacing it.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // readTag returns the whole tag: the field number shifted left by three, with the wire
          // type in the low three bits. 0 means the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            // At end of input, the collected unknown fields are stored and onChanged is reported
            // before returning.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // Tags that match no case are stored as unknown fields, including a known field number
            // with an unexpected wire type, for example id sent as tag 10 (length-delimited).
            // parseUnknownField returns false on an end-group tag, which ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // 1 << 3 | 0: id as a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt32();
              break;
            }
            // 2 << 3 | 2: content as length-delimited bytes; no UTF-8 check happens here.
            case 18: {
              bitField0_ |= 0x00000002;
              content_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              scene_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              position_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              pushType_ = input.readInt32();
              break;
            }
            // 6 << 3 | 1: spanTime as an eight-byte fixed double.
            case 49: {
              bitField0_ |= 0x00000020;
              spanTime_ = input.readDouble();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              titleName_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              resourceName_ = input.readBytes();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              rating_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              downCount_ = input.readInt32();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              iconUrl_ = input.readBytes();
              break;
            }
            case 98: {
              bitField0_ |= 0x00000800;
              shortDescription_ = input.readBytes();
              break;
            }
            // 13 << 3 | 0: startTime read as a 64-bit varint.
            case 104: {
              bitField0_ |= 0x00001000;
              startTime_ = input.readInt64();
              break;
            }
            case 112: {
              bitField0_ |= 0x00002000;
              endTime_ = input.readInt64();
              break;
            }
            case 122: {
              bitField0_ |= 0x00004000;
              okTip_ = input.readBytes();
              break;
            }
            // 16 << 3 | 2 = 130: cancelTip; readTag has already decoded the two-byte varint tag
            // into this value.
            case 130: {
              bitField0_ |= 0x00008000;
              cancelTip_ = input.readBytes();
              break;
            }
            case 136: {
              bitField0_ |= 0x00010000;
              resourceType_ = input.readInt32();
              break;
            }
            case 144: {
              bitField0_ |= 0x00020000;
              decideTime_ = input.readInt64();
              break;
            }
            case 154: {
              bitField0_ |= 0x00040000;
              resourceId_ = input.readBytes();
              break;
            }
            case 160: {
              bitField0_ |= 0x00080000;
              categoryType_ = input.readInt32();
              break;
            }
            case 170: {
              bitField0_ |= 0x00100000;
              userType_ = input.readBytes();
              break;
            }
            case 178: {
              bitField0_ |= 0x00200000;
              imeiTail_ = input.readBytes();
              break;
            }
            case 186: {
              bitField0_ |= 0x00400000;
              models_ = input.readBytes();
              break;
            }
            case 194: {
              bitField0_ |= 0x00800000;
              edtions_ = input.readBytes();
              break;
            }
            case 200: {
              bitField0_ |= 0x01000000;
              style_ = input.readInt32();
              break;
            }
            case 208: {
              bitField0_ |= 0x02000000;
              startDay_ = input.readInt32();
              break;
            }
            // 27 << 3 | 0 = 216: endDay, the last known field.
            case 216: {
              bitField0_ |= 0x04000000;
              endDay_ = input.readInt32();
              break;
            }
          }
        }
      }
      
      /**
       * The builder's own flags, with the same bit-per-field layout as the message (bit n-1 for
       * field n); these are the bits buildPartial copies.
       */
      private int bitField0_;
      
      private int id_ ;
      
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getId() {
        return id_;
      }
      
      /**
       * Sets bit 0x1 and the value, then reports the change so that an enclosing builder, if any,
       * can react. Returns this for chaining.
       */
      public Builder setId(int value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears bit 0x1 and resets the value to 0, so the field is left out of the next build's
       * output.
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Starts as "" and, like the message field, may hold a String or a ByteString from parsing.
       */
      private java.lang.Object content_ = "";
      
      public boolean hasContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      /**
       * Decodes and caches a ByteString on first read. Unlike the message getter, it replaces the
       * stored bytes with the decoded String without checking UTF-8 validity, so after this call
       * the field holds the decoded text.
       */
      public String getContent() {
        java.lang.Object ref = content_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          content_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      /**
       * Throws NullPointerException before touching the presence bit, so a rejected null leaves
       * the builder as it was.
       */
      public Builder setContent(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        content_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Resets to the default instance's value, which is the empty string set by initFields, and
       * clears bit 0x2.
       */
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000002);
        content_ = getDefaultInstance().getContent();
        onChanged();
        return this;
      }
      
      /**
       * Package-private overload that stores raw bytes without decoding them or checking for null;
       * getContent converts them on first read.
       */
      void setContent(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        content_ = value;
        onChanged();
      }
      
      private int scene_ ;
      
      public boolean hasScene() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public int getScene() {
        return scene_;
      }
      
      public Builder setScene(int value) {
        bitField0_ |= 0x00000004;
        scene_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearScene() {
        bitField0_ = (bitField0_ & ~0x00000004);
        scene_ = 0;
        onChanged();
        return this;
      }
      
      private int position_ ;
      
      public boolean hasPosition() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public int getPosition() {
        return position_;
      }
      
      public Builder setPosition(int value) {
        bitField0_ |= 0x00000008;
        position_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearPosition() {
        bitField0_ = (bitField0_ & ~0x00000008);
        position_ = 0;
        onChanged();
        return this;
      }
      
      private int pushType_ ;
      
      public boolean hasPushType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      public int getPushType() {
        return pushType_;
      }
      
      public Builder setPushType(int value) {
        bitField0_ |= 0x00000010;
        pushType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearPushType() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pushType_ = 0;
        onChanged();
        return this;
      }
      
      private double spanTime_ ;
      
      public boolean hasSpanTime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      
      public double getSpanTime() {
        return spanTime_;
      }
      
      /**
       * Accepts any double, including NaN and the infinities; writeDouble sends the eight bytes
       * unchanged.
       */
      public Builder setSpanTime(double value) {
        bitField0_ |= 0x00000020;
        spanTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSpanTime() {
        bitField0_ = (bitField0_ & ~0x00000020);
        spanTime_ = 0D;
        onChanged();
        return this;
      }
      
      private java.lang.Object titleName_ = "";
      
      public boolean hasTitleName() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      
      public String getTitleName() {
        java.lang.Object ref = titleName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          titleName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      /**
       * Same null rejection and bit handling as setContent, for bit 0x40.
       */
      public Builder setTitleName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        titleName_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTitleName() {
        bitField0_ = (bitField0_ & ~0x00000040);
        titleName_ = getDefaultInstance().getTitleName();
        onChanged();
        return this;
      }
      
      /**
       * Raw-bytes overload for field 7, as setContent(ByteString) is for field 2.
       */
      void setTitleName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        titleName_ = value;
        onChanged();
      }
      
      private java.lang.Object resourceName_ = "";
      
      public boolean hasResourceName() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      
      public String getResourceName() {
        java.lang.Object ref = resourceName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          resourceName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setResourceName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        resourceName_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearResourceName() {
        bitField0_ = (bitField0_ & ~0x00000080);
        resourceName_ = getDefaultInstance().getResourceName();
        onChanged();
        return this;
      }
      
      void setResourceName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000080;
        resourceName_ = value;
        onChanged();
      }
      
      private int rating_ ;
      
      public boolean hasRating() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      
      public int getRating() {
        return rating_;
      }
      
      public Builder setRating(int value) {
        bitField0_ |= 0x00000100;
        rating_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearRating() {
        bitField0_ = (bitField0_ & ~0x00000100);
        rating_ = 0;
        onChanged();
        return this;
      }
      
      private int downCount_ ;
      
      public boolean hasDownCount() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      
      public int getDownCount() {
        return downCount_;
      }
      
      public Builder setDownCount(int value) {
        bitField0_ |= 0x00000200;
        downCount_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearDownCount() {
        bitField0_ = (bitField0_ & ~0x00000200);
        downCount_ = 0;
        onChanged();
        return this;
      }
      
      private java.lang.Object iconUrl_ = "";
      
      public boolean hasIconUrl() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      
      public String getIconUrl() {
        java.lang.Object ref = iconUrl_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          iconUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setIconUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        iconUrl_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearIconUrl() {
        bitField0_ = (bitField0_ & ~0x00000400);
        iconUrl_ = getDefaultInstance().getIconUrl();
        onChanged();
        return this;
      }
      
      void setIconUrl(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000400;
        iconUrl_ = value;
        onChanged();
      }
      
      private java.lang.Object shortDescription_ = "";
      
      public boolean hasShortDescription() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      
      public String getShortDescription() {
        java.lang.Object ref = shortDescription_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          shortDescription_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setShortDescription(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        shortDescription_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearShortDescription() {
        bitField0_ = (bitField0_ & ~0x00000800);
        shortDescription_ = getDefaultInstance().getShortDescription();
        onChanged();
        return this;
      }
      
      void setShortDescription(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000800;
        shortDescription_ = value;
        onChanged();
      }
      
      private long startTime_ ;
      
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      
      public long getStartTime() {
        return startTime_;
      }
      
      /**
       * Stores a 64-bit value; bit 0x1000 marks it for output as field 13.
       */
      public Builder setStartTime(long value) {
        bitField0_ |= 0x00001000;
        startTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00001000);
        startTime_ = 0L;
        onChanged();
        return this;
      }
      
      private long endTime_ ;
      
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      
      public long getEndTime() {
        return endTime_;
      }
      
      public Builder setEndTime(long value) {
        bitField0_ |= 0x00002000;
        endTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearEndTime() {
        bitField0_ = (bitField0_ & ~0x00002000);
        endTime_ = 0L;
        onChanged();
        return this;
      }
      
      private java.lang.Object okTip_ = "";
      
      public boolean hasOkTip() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      
      public String getOkTip() {
        java.lang.Object ref = okTip_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          okTip_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setOkTip(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        okTip_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOkTip() {
        bitField0_ = (bitField0_ & ~0x00004000);
        okTip_ = getDefaultInstance().getOkTip();
        onChanged();
        return this;
      }
      
      void setOkTip(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00004000;
        okTip_ = value;
        onChanged();
      }
      
      private java.lang.Object cancelTip_ = "";
      
      public boolean hasCancelTip() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      
      public String getCancelTip() {
        java.lang.Object ref = cancelTip_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          cancelTip_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setCancelTip(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        cancelTip_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCancelTip() {
        bitField0_ = (bitField0_ & ~0x00008000);
        cancelTip_ = getDefaultInstance().getCancelTip();
        onChanged();
        return this;
      }
      
      void setCancelTip(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00008000;
        cancelTip_ = value;
        onChanged();
      }
      
      private int resourceType_ ;
      
      public boolean hasResourceType() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      
      public int getResourceType() {
        return resourceType_;
      }
      
      public Builder setResourceType(int value) {
        bitField0_ |= 0x00010000;
        resourceType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearResourceType() {
        bitField0_ = (bitField0_ & ~0x00010000);
        resourceType_ = 0;
        onChanged();
        return this;
      }
      
      private long decideTime_ ;
      
      public boolean hasDecideTime() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      
      public long getDecideTime() {
        return decideTime_;
      }
      
      /**
       * Sets decideTime along with bit 0x20000; its wire tag is 144.
       */
      public Builder setDecideTime(long value) {
        bitField0_ |= 0x00020000;
        decideTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearDecideTime() {
        bitField0_ = (bitField0_ & ~0x00020000);
        decideTime_ = 0L;
        onChanged();
        return this;
      }
      
      private java.lang.Object resourceId_ = "";
      
      public boolean hasResourceId() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      
      public String getResourceId() {
        java.lang.Object ref = resourceId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          resourceId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setResourceId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        resourceId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearResourceId() {
        bitField0_ = (bitField0_ & ~0x00040000);
        resourceId_ = getDefaultInstance().getResourceId();
        onChanged();
        return this;
      }
      
      void setResourceId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00040000;
        resourceId_ = value;
        onChanged();
      }
      
      private int categoryType_ ;
      
      public boolean hasCategoryType() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      
      public int getCategoryType() {
        return categoryType_;
      }
      
      public Builder setCategoryType(int value) {
        bitField0_ |= 0x00080000;
        categoryType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearCategoryType() {
        bitField0_ = (bitField0_ & ~0x00080000);
        categoryType_ = 0;
        onChanged();
        return this;
      }
      
      private java.lang.Object userType_ = "";
      
      public boolean hasUserType() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      
      public String getUserType() {
        java.lang.Object ref = userType_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          userType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setUserType(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00100000;
        userType_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearUserType() {
        bitField0_ = (bitField0_ & ~0x00100000);
        userType_ = getDefaultInstance().getUserType();
        onChanged();
        return this;
      }
      
      void setUserType(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00100000;
        userType_ = value;
        onChanged();
      }
      
      private java.lang.Object imeiTail_ = "";
      
      public boolean hasImeiTail() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      
      public String getImeiTail() {
        java.lang.Object ref = imeiTail_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          imeiTail_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setImeiTail(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00200000;
        imeiTail_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearImeiTail() {
        bitField0_ = (bitField0_ & ~0x00200000);
        imeiTail_ = getDefaultInstance().getImeiTail();
        onChanged();
        return this;
      }
      
      void setImeiTail(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00200000;
        imeiTail_ = value;
        onChanged();
      }
      
      private java.lang.Object models_ = "";
      
      public boolean hasModels() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      
      public String getModels() {
        java.lang.Object ref = models_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          models_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setModels(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00400000;
        models_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearModels() {
        bitField0_ = (bitField0_ & ~0x00400000);
        models_ = getDefaultInstance().getModels();
        onChanged();
        return this;
      }
      
      void setModels(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00400000;
        models_ = value;
        onChanged();
      }
      
      private java.lang.Object edtions_ = "";
      
      public boolean hasEdtions() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      
      public String getEdtions() {
        java.lang.Object ref = edtions_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          edtions_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public Builder setEdtions(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00800000;
        edtions_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearEdtions() {
        bitField0_ = (bitField0_ & ~0x00800000);
        edtions_ = getDefaultInstance().getEdtions();
        onChanged();
        return this;
      }
      
      void setEdtions(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00800000;
        edtions_ = value;
        onChanged();
      }
      
      private int style_ ;
      
      public boolean hasStyle() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
      
      public int getStyle() {
        return style_;
      }
      
      public Builder setStyle(int value) {
        bitField0_ |= 0x01000000;
        style_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearStyle() {
        bitField0_ = (bitField0_ & ~0x01000000);
        style_ = 0;
        onChanged();
        return this;
      }
      
      private int startDay_ ;
      
      public boolean hasStartDay() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
      }
      
      public int getStartDay() {
        return startDay_;
      }
      
      public Builder setStartDay(int value) {
        bitField0_ |= 0x02000000;
        startDay_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearStartDay() {
        bitField0_ = (bitField0_ & ~0x02000000);
        startDay_ = 0;
        onChanged();
        return this;
      }
      
      private int endDay_ ;
      
      public boolean hasEndDay() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      
      public int getEndDay() {
        return endDay_;
      }
      
      /**
       * Sets the highest-numbered field, with bit 0x04000000.
       */
      public Builder setEndDay(int value) {
        bitField0_ |= 0x04000000;
        endDay_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears the highest presence bit and resets endDay to 0.
       */
      public Builder clearEndDay() {
        bitField0_ = (bitField0_ & ~0x04000000);
        endDay_ = 0;
        onChanged();
        return this;
      }
      
    }
    
    static {
      // The default instance is built through the no-initialization constructor and then filled by
      // initFields; both steps must finish before getDefaultInstance is used, or its string
      // getters would fail on a null field.
      defaultInstance = new IndividuationPushResponseItem(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Immutable list message with two int32 values, one string and a repeated sequence of items. The
   * repeated field has no presence bit: an empty list means absent and writes nothing.
   */
  public static final class IndividuationPushResponseList extends
      com.google.protobuf.GeneratedMessage
      implements IndividuationPushResponseListOrBuilder {
    
    private IndividuationPushResponseList(
        com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Used by the static block for the default instance; the fields are then set by initFields.
     */
    private IndividuationPushResponseList(boolean noInit) {}
    
    /**
     * Shared empty list message. mergeFrom uses it for an identity short-cut, and clearFsUrl takes
     * its reset value from it.
     */
    private static final IndividuationPushResponseList defaultInstance;
    public static IndividuationPushResponseList getDefaultInstance() {
      return defaultInstance;
    }
    
    public IndividuationPushResponseList getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_fieldAccessorTable;
    }
    
    /**
     * Presence bits for the three singular fields: 0x1 for requestTime, 0x2 for unshowTime and 0x4
     * for fsUrl.
     */
    private int bitField0_;
    
    /**
     * Field 1, tag 8, int32.
     */
    public static final int REQUESTTIME_FIELD_NUMBER = 1;
    private int requestTime_;
    
    public boolean hasRequestTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getRequestTime() {
      return requestTime_;
    }
    
    /**
     * Field 2, tag 16, int32.
     */
    public static final int UNSHOWTIME_FIELD_NUMBER = 2;
    private int unshowTime_;
    
    public boolean hasUnshowTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public int getUnshowTime() {
      return unshowTime_;
    }
    
    /**
     * Field 3, tag 26 (length-delimited); stored as a String or a ByteString with the same lazy
     * conversion as the item's strings.
     */
    public static final int FSURL_FIELD_NUMBER = 3;
    private java.lang.Object fsUrl_;
    
    public boolean hasFsUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    /**
     * Decodes on first read and keeps the String only for valid UTF-8, so malformed bytes are
     * written back unchanged.
     */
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
    /**
     * Encodes once and caches the result, so sizing and writing share the same ByteString.
     */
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
    
    public static final int PRODUCT_FIELD_NUMBER = 4;
    /**
     * Holds the items in the order they were parsed or added. In a built message this is the list
     * handed over by the builder, either wrapped as unmodifiable or produced by the field builder,
     * and the getters below return it directly.
     */
    private java.util.List<com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem> product_;
    
    public java.util.List<com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem> getProductList() {
      return product_;
    }
    
    public java.util.List<? extends com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder> 
        getProductOrBuilderList() {
      return product_;
    }
    
    /**
     * Number of items; 0 for the default instance, whose list is the shared empty list.
     */
    public int getProductCount() { return product_.size(); }
    
    /**
     * An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
     */
    public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem getProduct(int index) {
      return product_.get(index);
    }
    
    public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder getProductOrBuilder(
        int index) {
      return product_.get(index);
    }
    
    /**
     * Sets the defaults for the default instance, including an empty immutable list, so that
     * getProductCount returns 0 rather than failing on null.
     */
    private void initFields() {
      requestTime_ = 0;
      unshowTime_ = 0;
      fsUrl_ = "";
      product_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Checks neither the list nor its items; the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the three singular fields whose bits are set, then every item as a nested field 4,
     * then the unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Sizing first fills this message's cached size and each item's, which writeMessage needs
      // for the length prefix of every item.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, requestTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, unshowTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getFsUrlBytes());
      }
      // Items are written in list order as separate length-delimited records with tag 34; an empty
      // list writes nothing for field 4.
      for (int i = 0; i < product_.size(); i++) {
        output.writeMessage(4, product_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, requestTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, unshowTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getFsUrlBytes());
      }
      // Each item costs the tag, a length varint and its own size. An item holding only id 5 has
      // size 2, so it adds 1 + 1 + 2 = 4 bytes.
      for (int i = 0; i < product_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, product_.get(i));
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
     * Same parse path as for the item: a builder merge, then buildParsed.
     */
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Length-prefixed variant; it returns null when the stream is already at its end.
     */
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseDelimitedFrom(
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
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Builder seeded from the prototype's set fields, items and unknown fields.
     */
    public static Builder newBuilder(com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder with a parent, for editing a list nested in another builder.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable list. The singular fields work like those of the item builder. The product field has
     * two modes: a plain list in product_ while productBuilder_ is null, or a RepeatedFieldBuilder
     * once getProductFieldBuilder has run, after which product_ is null and every product method
     * goes through productBuilder_.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseListOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_fieldAccessorTable;
      }
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is set, this switches the product field
       * into field-builder mode at construction.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getProductFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets the singular fields and their bits. For the items, list mode puts the shared empty
       * list in product_ and clears bit 0x8, marking the builder as not owning a mutable copy;
       * field-builder mode clears the field builder instead.
       */
      public Builder clear() {
        super.clear();
        requestTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        unshowTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        fsUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        if (productBuilder_ == null) {
          product_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          productBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Copies through buildPartial and mergeFrom; the new builder starts by sharing the built
       * item list and copies it before its first change.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList.getDescriptor();
      }
      
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList.getDefaultInstance();
      }
      
      /**
       * isInitialized is true for this type, so build returns the snapshot from buildPartial.
       */
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList build() {
        com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies the singular fields and their bits, then hands over the items.
       */
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList buildPartial() {
        com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList result = new com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.requestTime_ = requestTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.unshowTime_ = unshowTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.fsUrl_ = fsUrl_;
        // In list mode, bit 0x8 means product_ is this builder's own ArrayList. It is wrapped as
        // unmodifiable for the message and the bit is cleared, so the next change through
        // ensureProductIsMutable copies into a fresh ArrayList and the built message's list stays
        // as it was. Without the bit, the list is already immutable and is shared as it is.
        if (productBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            product_ = java.util.Collections.unmodifiableList(product_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.product_ = product_;
        } else {
          // In field-builder mode, the field builder produces the message's list from its current
          // items.
          result.product_ = productBuilder_.build();
        }
        // Bit 0x8 is not copied to the result: it describes builder ownership, not presence, and
        // the message has no flag for the repeated field.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList) {
          return mergeFrom((com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Singular fields are overwritten when they are set in other. Items from other are appended
       * after the builder's existing ones rather than replacing them.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList other) {
        if (other == com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList.getDefaultInstance()) return this;
        if (other.hasRequestTime()) {
          setRequestTime(other.getRequestTime());
        }
        if (other.hasUnshowTime()) {
          setUnshowTime(other.getUnshowTime());
        }
        if (other.hasFsUrl()) {
          setFsUrl(other.getFsUrl());
        }
        if (productBuilder_ == null) {
          if (!other.product_.isEmpty()) {
            // When this builder has no items, it adopts other's immutable list by reference and
            // clears bit 0x8, deferring any copy until a later change needs one; otherwise it
            // copies into its own list and appends.
            if (product_.isEmpty()) {
              product_ = other.product_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureProductIsMutable();
              product_.addAll(other.product_);
            }
            onChanged();
          }
        } else {
          // In field-builder mode with no items, the field builder is discarded and other's list
          // adopted as in list mode; a new field builder is then created only if
          // alwaysUseFieldBuilders is set.
          if (!other.product_.isEmpty()) {
            if (productBuilder_.isEmpty()) {
              // dispose detaches the old field builder from this builder before it is dropped.
              productBuilder_.dispose();
              productBuilder_ = null;
              product_ = other.product_;
              bitField0_ = (bitField0_ & ~0x00000008);
              productBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getProductFieldBuilder() : null;
            } else {
              // Otherwise the items are appended through the field builder.
              productBuilder_.addAllMessages(other.product_);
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
       * Same loop as the item parser, plus one nested-message case for field 4.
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
            // Unrecognised tags are kept as unknown fields; an end-group tag stops parsing.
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
              requestTime_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              unshowTime_ = input.readInt32();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              fsUrl_ = input.readBytes();
              break;
            }
            // 4 << 3 | 2 = 34: one item. Each occurrence appends a new item, so a stream with
            // three field-4 records produces three items in stream order.
            case 34: {
              com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder subBuilder = com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.newBuilder();
              // readMessage reads the length prefix and merges exactly that many bytes into the
              // fresh item builder, passing the registry along.
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial skips the initialization check; addProduct then appends through
              // whichever product mode is active.
              addProduct(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Flags 0x1, 0x2 and 0x4 track the singular fields; 0x8 records that product_ is a mutable
       * ArrayList owned by this builder.
       */
      private int bitField0_;
      
      private int requestTime_ ;
      
      public boolean hasRequestTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getRequestTime() {
        return requestTime_;
      }
      
      /**
       * Sets bit 0x1 and reports the change.
       */
      public Builder setRequestTime(int value) {
        bitField0_ |= 0x00000001;
        requestTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearRequestTime() {
        bitField0_ = (bitField0_ & ~0x00000001);
        requestTime_ = 0;
        onChanged();
        return this;
      }
      
      private int unshowTime_ ;
      
      public boolean hasUnshowTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public int getUnshowTime() {
        return unshowTime_;
      }
      
      public Builder setUnshowTime(int value) {
        bitField0_ |= 0x00000002;
        unshowTime_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearUnshowTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        unshowTime_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Builder copy of field 3; it starts as "" and holds a String or a ByteString.
       */
      private java.lang.Object fsUrl_ = "";
      
      public boolean hasFsUrl() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      /**
       * Decodes a ByteString and caches the String without a UTF-8 validity check.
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
       * Rejects null before changing bit 0x4.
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
      
      public Builder clearFsUrl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        fsUrl_ = getDefaultInstance().getFsUrl();
        onChanged();
        return this;
      }
      
      /**
       * Raw-bytes overload for field 3.
       */
      void setFsUrl(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        fsUrl_ = value;
        onChanged();
      }
      
      /**
       * Starts as the shared immutable empty list with bit 0x8 clear, so no ArrayList is allocated
       * until the first item is added.
       */
      private java.util.List<com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem> product_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard. If bit 0x8 is clear, product_ may be shared with a built message or
       * another message, so it is copied into a new ArrayList and the bit is set. Example: after
       * mergeFrom adopts another message's list, the first addProduct copies those items before
       * appending, leaving the other message untouched.
       */
      private void ensureProductIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          product_ = new java.util.ArrayList<com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem>(product_);
          bitField0_ |= 0x00000008;
         }
      }
      
      /**
       * Non-null only in field-builder mode; once it is set, product_ is null and must not be
       * used.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder> productBuilder_;
      
      /**
       * In list mode callers get an unmodifiable view, so they cannot get around the copy-on-write
       * bit by editing product_ directly.
       */
      public java.util.List<com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem> getProductList() {
        if (productBuilder_ == null) {
          return java.util.Collections.unmodifiableList(product_);
        } else {
          return productBuilder_.getMessageList();
        }
      }
      
      /**
       * Counts the items in whichever mode currently holds them.
       */
      public int getProductCount() {
        if (productBuilder_ == null) {
          return product_.size();
        } else {
          return productBuilder_.getCount();
        }
      }
      
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem getProduct(int index) {
        if (productBuilder_ == null) {
          return product_.get(index);
        } else {
          return productBuilder_.getMessage(index);
        }
      }
      
      /**
       * Replaces the item at index. In list mode null is rejected before the list is made mutable;
       * in field-builder mode the field builder handles the value.
       */
      public Builder setProduct(
          int index, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem value) {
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
       * Builds builderForValue at call time, so later edits to that builder do not reach the
       * stored item.
       */
      public Builder setProduct(
          int index, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder builderForValue) {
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
       * Appends one item; the parser uses this method for every field-4 record.
       */
      public Builder addProduct(com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem value) {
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
       * Inserts at index, shifting later items right; an index equal to the count appends.
       */
      public Builder addProduct(
          int index, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem value) {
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
      
      /**
       * Appends a snapshot of builderForValue built now.
       */
      public Builder addProduct(
          com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder builderForValue) {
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
          int index, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder builderForValue) {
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
       * Appends every element of values in iteration order, after making product_ a mutable copy;
       * the base class helper does the adding.
       */
      public Builder addAllProduct(
          java.lang.Iterable<? extends com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem> values) {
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
       * In list mode, drops all items by switching back to the shared empty list and clearing bit
       * 0x8; no copy is needed.
       */
      public Builder clearProduct() {
        if (productBuilder_ == null) {
          product_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          productBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Removes the item at index, first copying the list if it is shared.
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
       * Returns an editable builder for the item at index. This switches the product field into
       * field-builder mode for the rest of this builder's life, and edits to the returned builder
       * appear in the next build.
       */
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder getProductBuilder(
          int index) {
        return getProductFieldBuilder().getBuilder(index);
      }
      
      /**
       * Returns the stored item in list mode, or the item's builder or message from the field
       * builder.
       */
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder getProductOrBuilder(
          int index) {
        if (productBuilder_ == null) {
          return product_.get(index);  } else {
          return productBuilder_.getMessageOrBuilder(index);
        }
      }
      
      /**
       * In field-builder mode the list reflects live builders; in list mode it is an unmodifiable
       * view of product_.
       */
      public java.util.List<? extends com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder> 
           getProductOrBuilderList() {
        if (productBuilder_ != null) {
          return productBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(product_);
        }
      }
      
      /**
       * Appends a new item builder seeded from the empty item and returns it for editing; this
       * also switches to field-builder mode.
       */
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder addProductBuilder() {
        return getProductFieldBuilder().addBuilder(
            com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.getDefaultInstance());
      }
      
      public com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder addProductBuilder(
          int index) {
        return getProductFieldBuilder().addBuilder(
            index, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.getDefaultInstance());
      }
      
      /**
       * Returns the builders for all items, switching to field-builder mode.
       */
      public java.util.List<com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder> 
           getProductBuilderList() {
        return getProductFieldBuilder().getBuilderList();
      }
      
      /**
       * Creates the field builder on first use from the current product_. It tells the field
       * builder whether that list is a mutable copy this builder owns (bit 0x8), which parent to
       * notify, and whether the builder is clean. product_ is then nulled, so every later call
       * goes through the field builder.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder> 
          getProductFieldBuilder() {
        if (productBuilder_ == null) {
          productBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder, com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder>(
                  product_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          product_ = null;
        }
        return productBuilder_;
      }
      
    }
    
    static {
      // The default instance is created and initialized before use, as for the item.
      defaultInstance = new IndividuationPushResponseList(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read view of the list, shared by the message and its builder. The product methods expose items
   * as messages or, through the OrBuilder methods, as messages or live builders.
   */
  public interface IndividuationPushResponseListOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasRequestTime();
    int getRequestTime();
    
    boolean hasUnshowTime();
    int getUnshowTime();
    
    boolean hasFsUrl();
    String getFsUrl();
    
    /**
     * On a builder in field-builder mode, getProductOrBuilderList can hold live builders, so its
     * elements may change after the call.
     */
    java.util.List<com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem> 
        getProductList();
    com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem getProduct(int index);
    int getProductCount();
    java.util.List<? extends com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder> 
        getProductOrBuilderList();
    com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItemOrBuilder getProductOrBuilder(
        int index);
  }
  
  /**
   * Descriptor and accessor table for each message type, filled by the assigner in the static
   * block below; the messages' getDescriptor and internalGetFieldAccessorTable return them.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_fieldAccessorTable;
  
  /**
   * The file-level descriptor, assigned once the static block has built it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split across string literals and array elements;
    // internalBuildGeneratedFileFrom joins and parses it. Its message order must match the get(0)
    // and get(1) lookups below.
    java.lang.String[] descriptorData = {
      "\n\'IndividuationPushResponseProtocol.prot" +
      "o\022\'com.nearme.themespace.protocol.respon" +
      "se\"\210\004\n\035IndividuationPushResponseItem\022\n\n\002i" +
      "d\030\001 \001(\005\022\017\n\007content\030\002 \001(\t\022\r\n\005scene\030\003 \001(\005\022" +
      "\020\n\010position\030\004 \001(\005\022\020\n\010pushType\030\005 \001(\005\022\020\n\010s" +
      "panTime\030\006 \001(\001\022\021\n\ttitleName\030\007 \001(\t\022\024\n\freso" +
      "urceName\030\010 \001(\t\022\016\n\006rating\030\t \001(\005\022\021\n\tdownCo" +
      "unt\030\n \001(\005\022\017\n\007iconUrl\030\013 \001(\t\022\030\n\020shortDescr" +
      "iption\030\014 \001(\t\022\021\n\tstartTime\030\r \001(\003\022\017\n\007endTi" +
      "me\030\016 \001(\003\022\r\n\005okTip\030\017 \001(\t\022\021\n\tcancelTip\030\020 ",
      "\001(\t\022\024\n\fresourceType\030\021 \001(\005\022\022\n\ndecideTime\030" +
      "\022 \001(\003\022\022\n\nresourceId\030\023 \001(\t\022\024\n\014categoryTyp" +
      "e\030\024 \001(\005\022\020\n\010userType\030\025 \001(\t\022\020\n\010imeiTail\030\026 " +
      "\001(\t\022\016\n\006models\030\027 \001(\t\022\017\n\007edtions\030\030 \001(\t\022\r\n\005" +
      "style\030\031 \001(\005\022\020\n\010startDay\030\032 \001(\005\022\016\n\006endDay\030" +
      "\033 \001(\005\"\260\001\n\035IndividuationPushResponseList\022" +
      "\023\n\013requestTime\030\001 \001(\005\022\022\n\nunshowTime\030\002 \001(\005" +
      "\022\r\n\005fsUrl\030\003 \001(\t\022W\n\007product\030\004 \003(\0132F.com.n" +
      "earme.themespace.protocol.response.Indiv" +
      "iduationPushResponseItemB\002H\001"
    };
    // Called by the library once the file descriptor is built; it stores the root and fills the
    // four static fields above.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Index 0 is the item type and index 1 is the list type.
          internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Accessor table for the item. The 27 names, in field-number order, are turned into get,
          // has and set method names for reflection, so each must match a method of the message
          // and its builder.
          internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseItem_descriptor,
              new java.lang.String[] { "Id", "Content", "Scene", "Position", "PushType", "SpanTime", "TitleName", "ResourceName", "Rating", "DownCount", "IconUrl", "ShortDescription", "StartTime", "EndTime", "OkTip", "CancelTip", "ResourceType", "DecideTime", "ResourceId", "CategoryType", "UserType", "ImeiTail", "Models", "Edtions", "Style", "StartDay", "EndDay", },
              com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.class,
              com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem.Builder.class);
          internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // The list's four names; the descriptor marks Product as repeated.
          internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_IndividuationPushResponseList_descriptor,
              new java.lang.String[] { "RequestTime", "UnshowTime", "FsUrl", "Product", },
              com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList.class,
              com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList.Builder.class);
          // Returning null means no extension registry is supplied.
          return null;
        }
      };
    // The empty array means this descriptor depends on no other descriptor files.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
