// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives AdResponseProtocol.proto, beside this file.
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
 * Namespace for two message types, AdItem and AdListResponse, plus the static descriptor setup at
 * the bottom. AdListResponse holds a repeated list of AdItem, so parsing a list response parses
 * each item in turn through AdItem's own Builder.
 */
public final class AdResponseProtocol {
  private AdResponseProtocol() {}
  /**
   * Registers nothing: the body is empty, so passing any registry leaves it unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view common to AdItem and its Builder: nine optional fields, each with a has method
   * reporting presence and a get method returning the value, or 0 or the empty string when unset.
   */
  public interface AdItemOrBuilder
      extends MessageOrBuilder {
    
    // optional int32 id = 1;
    boolean hasId();
    int getId();
    
    // optional string name = 2;
    boolean hasName();
    String getName();
    
    // optional string picUrl = 3;
    boolean hasPicUrl();
    String getPicUrl();
    
    // optional string iconUrl = 4;
    boolean hasIconUrl();
    String getIconUrl();
    
    // optional string extension = 5;
    boolean hasExtension();
    String getExtension();
    
    // optional int32 type = 6;
    boolean hasType();
    int getType();
    
    // optional int32 resType = 7;
    boolean hasResType();
    int getResType();
    
    // optional int32 topMost = 8;
    boolean hasTopMost();
    int getTopMost();
    
    // optional int32 weight = 9;
    boolean hasWeight();
    int getWeight();
  }
  /**
   * Immutable message with nine optional fields. Presence bits in bitField0_: id 0x1, name 0x2,
   * picUrl 0x4, iconUrl 0x8, extension 0x10, type 0x20, resType 0x40, topMost 0x80, weight 0x100.
   * The Builder uses the same layout, so buildPartial copies the bits one to one.
   */
  public static final class AdItem extends
      GeneratedMessage
      implements AdItemOrBuilder {
    // Use AdItem.newBuilder() to construct.
    private AdItem(Builder builder) {
      super(builder);
    }
    /**
     * Only for the default instance made in the static block; its string fields stay null until
     * initFields runs right after.
     */
    private AdItem(boolean noInit) {}
    
    /**
     * Identity-compared in Builder.mergeFrom so that merging the default instance does nothing.
     */
    private static final AdItem defaultInstance;
    public static AdItem getDefaultInstance() {
      return defaultInstance;
    }
    
    public AdItem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_AdItem_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_AdItem_fieldAccessorTable;
    }
    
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
    
    // optional string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or the raw ByteString from the wire; the getters below convert lazily
     * and cache the result in this field.
     */
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Caches the decoded String only when the bytes are valid UTF-8; otherwise the raw bytes stay,
     * so serialization reproduces them exactly, and every call decodes again.
     */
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
    /**
     * Encodes to UTF-8 once and caches the bytes, which getSerializedSize and writeTo then share.
     */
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
    
    // optional string picUrl = 3;
    public static final int PICURL_FIELD_NUMBER = 3;
    private Object picUrl_;
    public boolean hasPicUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Follows the same rule as getName: the String is cached only for valid UTF-8.
     */
    public String getPicUrl() {
      Object ref = picUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          picUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Caches the encoded bytes for reuse while writing.
     */
    private ByteString getPicUrlBytes() {
      Object ref = picUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        picUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string iconUrl = 4;
    public static final int ICONURL_FIELD_NUMBER = 4;
    private Object iconUrl_;
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Same lazy decode with conditional caching as the other string getters.
     */
    public String getIconUrl() {
      Object ref = iconUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          iconUrl_ = s;
        }
        return s;
      }
    }
    private ByteString getIconUrlBytes() {
      Object ref = iconUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        iconUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string extension = 5;
    public static final int EXTENSION_FIELD_NUMBER = 5;
    private Object extension_;
    /**
     * Checks only bit 0x10 of the field named extension; this message has no protobuf extensions,
     * since it extends GeneratedMessage rather than an extendable message class.
     */
    public boolean hasExtension() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Same lazy decode as the other string fields; invalid UTF-8 keeps the raw bytes.
     */
    public String getExtension() {
      Object ref = extension_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          extension_ = s;
        }
        return s;
      }
    }
    private ByteString getExtensionBytes() {
      Object ref = extension_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        extension_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional int32 type = 6;
    public static final int TYPE_FIELD_NUMBER = 6;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getType() {
      return type_;
    }
    
    // optional int32 resType = 7;
    public static final int RESTYPE_FIELD_NUMBER = 7;
    private int resType_;
    public boolean hasResType() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getResType() {
      return resType_;
    }
    
    // optional int32 topMost = 8;
    public static final int TOPMOST_FIELD_NUMBER = 8;
    private int topMost_;
    public boolean hasTopMost() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getTopMost() {
      return topMost_;
    }
    
    // optional int32 weight = 9;
    public static final int WEIGHT_FIELD_NUMBER = 9;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getWeight() {
      return weight_;
    }
    
    /**
     * Defaults for the shared default instance only: zeros and empty strings.
     */
    private void initFields() {
      id_ = 0;
      name_ = "";
      picUrl_ = "";
      iconUrl_ = "";
      extension_ = "";
      type_ = 0;
      resType_ = 0;
      topMost_ = 0;
      weight_ = 0;
    }
    /**
     * -1 means not yet computed. There are no required fields, so this always ends in true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Calls getSerializedSize first so the size is memoized before writing. Set fields are written
     * in field-number order, from 1 to 9, followed by any unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPicUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getIconUrlBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getExtensionBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, type_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, resType_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, topMost_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, weight_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Adds up the tag and value sizes of the set fields. Example: with only id = 300 set, the size
     * is 1 tag byte plus 2 varint bytes, 3 in all; a name of "ab" adds 1 tag byte, 1 length byte
     * and 2 data bytes, so 4 more.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPicUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getIconUrlBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getExtensionBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, type_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, resType_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, topMost_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, weight_);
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
     * All parseFrom overloads share one pipeline: a fresh Builder merges the input, then
     * buildParsed produces the message. Malformed bytes throw InvalidProtocolBufferException from
     * mergeFrom.
     */
    public static AdItem parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static AdItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static AdItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static AdItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static AdItem parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static AdItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then that many bytes; returns null when the stream is
     * already at its end, which lets a reader loop over consecutive items.
     */
    public static AdItem parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static AdItem parseDelimitedFrom(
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
    public static AdItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static AdItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Builder preloaded with the set fields of prototype; toBuilder passes this message.
     */
    public static Builder newBuilder(AdItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder with a parent, used when an AdItem is edited through AdListResponse's field builder;
     * changes are reported to that parent through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of AdItem that keeps values and presence bits until buildPartial copies
     * them into a new message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements AdItemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_AdItem_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_AdItem_fieldAccessorTable;
      }
      
      // Construct using AdItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * AdItem has no message-typed fields, so the flag leaves nothing to force.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each of the nine fields to its default and clears its presence bit, one mask per
       * field.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        picUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        iconUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        extension_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        resType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        topMost_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        weight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      
      /**
       * Copies through an intermediate built message, so the clone gets its own values and
       * presence bits.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AdItem.getDescriptor();
      }
      
      public AdItem getDefaultInstanceForType() {
        return AdItem.getDefaultInstance();
      }
      
      /**
       * Throws the unchecked UninitializedMessageException if the result is not initialized; that
       * cannot happen here because isInitialized always returns true.
       */
      public AdItem build() {
        AdItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the parse methods; reports the same failure as a checked
       * InvalidProtocolBufferException.
       */
      private AdItem buildParsed()
          throws InvalidProtocolBufferException {
        AdItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies all nine values and the set presence bits into the new message. Unlike
       * AdListResponse below, there is no list to freeze, so the builder's state is not touched.
       */
      public AdItem buildPartial() {
        AdItem result = new AdItem(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.picUrl_ = picUrl_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.iconUrl_ = iconUrl_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.extension_ = extension_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.resType_ = resType_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.topMost_ = topMost_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.weight_ = weight_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof AdItem) {
          return mergeFrom((AdItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Only fields set on other overwrite this builder's values. Example: this has id 1 and name
       * "a", other has only id 2, so the result is id 2 and name "a". Unknown fields are merged as
       * well.
       */
      public Builder mergeFrom(AdItem other) {
        if (other == AdItem.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasPicUrl()) {
          setPicUrl(other.getPicUrl());
        }
        if (other.hasIconUrl()) {
          setIconUrl(other.getIconUrl());
        }
        if (other.hasExtension()) {
          setExtension(other.getExtension());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasResType()) {
          setResType(other.getResType());
        }
        if (other.hasTopMost()) {
          setTopMost(other.getTopMost());
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Tag table: field n as a varint has tag n << 3, giving 8, 48, 56, 64 and 72 for fields 1,
       * 6, 7, 8 and 9; length-delimited fields have tag (n << 3) | 2, giving 18, 26, 34 and 42 for
       * fields 2 to 5. Any other tag goes into unknownFields. Parsing ends at tag 0 or on an
       * end-group tag.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Seeded with the existing unknown fields so that repeated merges add to them.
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
              id_ = input.readInt32();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Stores raw bytes and leaves decoding to getName; a repeated occurrence on the wire
              // replaces the earlier value.
              name_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              picUrl_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              iconUrl_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              extension_ = input.readBytes();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              type_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              resType_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              topMost_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              weight_ = input.readInt32();
              break;
            }
          }
        }
      }
      
      /**
       * Same bit layout as AdItem's bitField0_.
       */
      private int bitField0_;
      
      // optional int32 id = 1;
      private int id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getId() {
        return id_;
      }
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
      
      // optional string name = 2;
      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Caches the decoded String whatever the validity of the bytes, unlike the message getter.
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
      /**
       * Null is rejected; clearName unsets the field instead.
       */
      public Builder setName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's value, the empty string from initFields.
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * Package-private raw-bytes setter with no null check and no decoding.
       */
      void setName(ByteString value) {
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
      }
      
      // optional string picUrl = 3;
      private Object picUrl_ = "";
      public boolean hasPicUrl() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getPicUrl() {
        Object ref = picUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          picUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setPicUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        picUrl_ = value;
        onChanged();
        return this;
      }
      public Builder clearPicUrl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        picUrl_ = getDefaultInstance().getPicUrl();
        onChanged();
        return this;
      }
      void setPicUrl(ByteString value) {
        bitField0_ |= 0x00000004;
        picUrl_ = value;
        onChanged();
      }
      
      // optional string iconUrl = 4;
      private Object iconUrl_ = "";
      public boolean hasIconUrl() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getIconUrl() {
        Object ref = iconUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          iconUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected, as for every String setter here.
       */
      public Builder setIconUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        iconUrl_ = value;
        onChanged();
        return this;
      }
      public Builder clearIconUrl() {
        bitField0_ = (bitField0_ & ~0x00000008);
        iconUrl_ = getDefaultInstance().getIconUrl();
        onChanged();
        return this;
      }
      void setIconUrl(ByteString value) {
        bitField0_ |= 0x00000008;
        iconUrl_ = value;
        onChanged();
      }
      
      // optional string extension = 5;
      private Object extension_ = "";
      public boolean hasExtension() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getExtension() {
        Object ref = extension_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          extension_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Sets the field named extension at bit 0x10; it has nothing to do with protobuf extension
       * registries.
       */
      public Builder setExtension(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        extension_ = value;
        onChanged();
        return this;
      }
      public Builder clearExtension() {
        bitField0_ = (bitField0_ & ~0x00000010);
        extension_ = getDefaultInstance().getExtension();
        onChanged();
        return this;
      }
      void setExtension(ByteString value) {
        bitField0_ |= 0x00000010;
        extension_ = value;
        onChanged();
      }
      
      // optional int32 type = 6;
      private int type_ ;
      public boolean hasType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000020;
        type_ = value;
        onChanged();
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000020);
        type_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 resType = 7;
      private int resType_ ;
      public boolean hasResType() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getResType() {
        return resType_;
      }
      public Builder setResType(int value) {
        bitField0_ |= 0x00000040;
        resType_ = value;
        onChanged();
        return this;
      }
      public Builder clearResType() {
        bitField0_ = (bitField0_ & ~0x00000040);
        resType_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 topMost = 8;
      private int topMost_ ;
      public boolean hasTopMost() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getTopMost() {
        return topMost_;
      }
      public Builder setTopMost(int value) {
        bitField0_ |= 0x00000080;
        topMost_ = value;
        onChanged();
        return this;
      }
      public Builder clearTopMost() {
        bitField0_ = (bitField0_ & ~0x00000080);
        topMost_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 weight = 9;
      private int weight_ ;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getWeight() {
        return weight_;
      }
      public Builder setWeight(int value) {
        bitField0_ |= 0x00000100;
        weight_ = value;
        onChanged();
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000100);
        weight_ = 0;
        onChanged();
        return this;
      }
    }
    
    static {
      // Default instance given its defaults by initFields; all presence bits stay zero.
      defaultInstance = new AdItem(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * View shared by AdListResponse and its Builder. The OrBuilder list accessors can return live
   * item builders when called on a Builder in field-builder mode, and plain items otherwise.
   */
  public interface AdListResponseOrBuilder
      extends MessageOrBuilder {
    
    // optional int32 start = 1;
    boolean hasStart();
    int getStart();
    
    // optional int32 total = 2;
    boolean hasTotal();
    int getTotal();
    
    // repeated AdItem advertisement = 3;
    List<AdItem> 
        getAdvertisementList();
    AdItem getAdvertisement(int index);
    int getAdvertisementCount();
    List<? extends AdItemOrBuilder> 
        getAdvertisementOrBuilderList();
    AdItemOrBuilder getAdvertisementOrBuilder(
        int index);
    
    // optional string fsUrl = 4;
    boolean hasFsUrl();
    String getFsUrl();
    
    // optional int64 sysTime = 5;
    boolean hasSysTime();
    long getSysTime();
  }
  /**
   * Immutable list response with two int32 fields, a repeated AdItem list, a string and an int64.
   * Message presence bits: start 0x1, total 0x2, fsUrl 0x4, sysTime 0x8. The list has no presence
   * bit; an empty list counts as absent. The Builder numbers its bits differently, and
   * buildPartial remaps them.
   */
  public static final class AdListResponse extends
      GeneratedMessage
      implements AdListResponseOrBuilder {
    // Use AdListResponse.newBuilder() to construct.
    private AdListResponse(Builder builder) {
      super(builder);
    }
    /**
     * Only for the default instance; advertisement_ stays null until initFields sets the empty
     * list.
     */
    private AdListResponse(boolean noInit) {}
    
    /**
     * Identity-compared in Builder.mergeFrom so that merging it does nothing.
     */
    private static final AdListResponse defaultInstance;
    public static AdListResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public AdListResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_AdListResponse_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_AdListResponse_fieldAccessorTable;
    }
    
    /**
     * Message-side bits only; there is no list bit here, unlike the Builder.
     */
    private int bitField0_;
    // optional int32 start = 1;
    public static final int START_FIELD_NUMBER = 1;
    private int start_;
    public boolean hasStart() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getStart() {
      return start_;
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
    
    // repeated AdItem advertisement = 3;
    public static final int ADVERTISEMENT_FIELD_NUMBER = 3;
    /**
     * In the paths shown it holds the empty list from initFields, a list wrapped unmodifiable in
     * buildPartial, or the field builder's built list; the getters hand it out directly without
     * copying.
     */
    private List<AdItem> advertisement_;
    public List<AdItem> getAdvertisementList() {
      return advertisement_;
    }
    public List<? extends AdItemOrBuilder> 
        getAdvertisementOrBuilderList() {
      return advertisement_;
    }
    public int getAdvertisementCount() {
      return advertisement_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
     */
    public AdItem getAdvertisement(int index) {
      return advertisement_.get(index);
    }
    public AdItemOrBuilder getAdvertisementOrBuilder(
        int index) {
      return advertisement_.get(index);
    }
    
    // optional string fsUrl = 4;
    public static final int FSURL_FIELD_NUMBER = 4;
    private Object fsUrl_;
    public boolean hasFsUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Same lazy UTF-8 decode as the other string getters; the String is cached only for valid
     * bytes.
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
     * Encodes once and caches the bytes for size computation and writing.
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
    
    // optional int64 sysTime = 5;
    public static final int SYSTIME_FIELD_NUMBER = 5;
    private long sysTime_;
    public boolean hasSysTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getSysTime() {
      return sysTime_;
    }
    
    /**
     * Defaults for the default instance: zeros, the shared empty list and the empty string.
     */
    private void initFields() {
      start_ = 0;
      total_ = 0;
      advertisement_ = Collections.emptyList();
      fsUrl_ = "";
      sysTime_ = 0L;
    }
    /**
     * -1 means not yet computed. No field is required, and AdItem has no required fields either,
     * so this ends in true.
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
      // Memoizes this message's size before writing. writeMessage later needs each item's size for
      // its length prefix, and that size is memoized inside the item.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, start_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, total_);
      }
      // Each item is written as its own field-3 record with a length prefix, in list order. This
      // happens between total and fsUrl, keeping field-number order.
      for (int i = 0; i < advertisement_.size(); i++) {
        output.writeMessage(3, advertisement_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getFsUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(5, sysTime_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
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
          .computeInt32Size(2, total_);
      }
      // Each item adds a tag byte, a varint of its size and the size itself; an item of 3 bytes
      // adds 1 + 1 + 3 = 5. An empty list adds nothing.
      for (int i = 0; i < advertisement_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, advertisement_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getFsUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(5, sysTime_);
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
     * Every parseFrom overload uses a fresh Builder, mergeFrom and buildParsed; the nested items
     * are parsed in the same pass.
     */
    public static AdListResponse parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static AdListResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static AdListResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static AdListResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static AdListResponse parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static AdListResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when the stream is already at its end; otherwise reads one length-prefixed
     * response.
     */
    public static AdListResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static AdListResponse parseDelimitedFrom(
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
    public static AdListResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static AdListResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(AdListResponse prototype) {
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
     * Holds the list in one of two modes: list mode, where advertisement_ is a plain List and
     * builder bit 0x4 marks whether it is a private mutable copy, or field-builder mode, entered
     * through getAdvertisementFieldBuilder, where a RepeatedFieldBuilder owns the items and allows
     * editing nested builders. Every list method checks advertisementBuilder_ to choose the mode.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements AdListResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_AdListResponse_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_AdListResponse_fieldAccessorTable;
      }
      
      // Construct using AdListResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When alwaysUseFieldBuilders is set, enters field-builder mode at once, so the list-mode
       * branches are never taken.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getAdvertisementFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * In list mode the list is reset to the shared empty list and the mutable flag cleared; in
       * field-builder mode the field builder is emptied in place, so the builder stays in that
       * mode.
       */
      public Builder clear() {
        super.clear();
        start_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        total_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        if (advertisementBuilder_ == null) {
          advertisement_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          advertisementBuilder_.clear();
        }
        fsUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        sysTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      /**
       * Copies through a built message. In list mode buildPartial freezes the list, and the clone
       * then shares it until either side copies it on its next edit.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AdListResponse.getDescriptor();
      }
      
      public AdListResponse getDefaultInstanceForType() {
        return AdListResponse.getDefaultInstance();
      }
      
      /**
       * Cannot throw here, because isInitialized always returns true.
       */
      public AdListResponse build() {
        AdListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private AdListResponse buildParsed()
          throws InvalidProtocolBufferException {
        AdListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Builder bits differ from message bits: on the builder, 0x4 is the list's mutable flag,
       * fsUrl is 0x8 and sysTime is 0x10, while the message uses 0x4 and 0x8 for those two. So 0x8
       * maps to 0x4 and 0x10 to 0x8; for example, builder bits 0x19 (start, fsUrl, sysTime) become
       * message bits 0xD.
       */
      public AdListResponse buildPartial() {
        AdListResponse result = new AdListResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.start_ = start_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.total_ = total_;
        // In list mode a private mutable list is wrapped with unmodifiableList and its mutable
        // flag is cleared. Message and builder then share the list, and the builder's next edit
        // copies it through ensureAdvertisementIsMutable, so the built message never sees later
        // changes.
        if (advertisementBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            advertisement_ = Collections.unmodifiableList(advertisement_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.advertisement_ = advertisement_;
        } else {
          // In field-builder mode the field builder produces the list from its current items and
          // builders.
          result.advertisement_ = advertisementBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.fsUrl_ = fsUrl_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.sysTime_ = sysTime_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof AdListResponse) {
          return mergeFrom((AdListResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Scalars and strings set on other overwrite this builder's values; items from other are
       * appended after the existing ones, never replaced.
       */
      public Builder mergeFrom(AdListResponse other) {
        if (other == AdListResponse.getDefaultInstance()) return this;
        if (other.hasStart()) {
          setStart(other.getStart());
        }
        if (other.hasTotal()) {
          setTotal(other.getTotal());
        }
        // List mode: if this list is empty, other's list is adopted by reference without copying
        // and the mutable flag is cleared, so a later add copies it first. Otherwise other's items
        // are appended to a private mutable copy; for example, [a] merged with [b, c] gives [a, b,
        // c].
        if (advertisementBuilder_ == null) {
          if (!other.advertisement_.isEmpty()) {
            if (advertisement_.isEmpty()) {
              advertisement_ = other.advertisement_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureAdvertisementIsMutable();
              advertisement_.addAll(other.advertisement_);
            }
            onChanged();
          }
        } else {
          // Field-builder mode: an empty field builder is disposed of and other's list is taken in
          // list mode, with the field builder recreated only when alwaysUseFieldBuilders is set. A
          // non-empty field builder appends other's items instead.
          if (!other.advertisement_.isEmpty()) {
            if (advertisementBuilder_.isEmpty()) {
              advertisementBuilder_.dispose();
              advertisementBuilder_ = null;
              advertisement_ = other.advertisement_;
              bitField0_ = (bitField0_ & ~0x00000004);
              advertisementBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getAdvertisementFieldBuilder() : null;
            } else {
              advertisementBuilder_.addAllMessages(other.advertisement_);
            }
          }
        }
        if (other.hasFsUrl()) {
          setFsUrl(other.getFsUrl());
        }
        if (other.hasSysTime()) {
          setSysTime(other.getSysTime());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Tags: 8 is field 1 and 16 is field 2, both varints; 26 is field 3 length-delimited, a
       * nested AdItem; 34 is field 4, length-delimited; 40 is field 5, a varint. Other tags go to
       * unknown fields, and tag 0 or an end-group tag ends the loop.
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
            case 8: {
              bitField0_ |= 0x00000001;
              start_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              total_ = input.readInt32();
              break;
            }
            case 26: {
              // Each tag 26 appends one item: readMessage limits the nested parse to the item's
              // length prefix and passes on the extension registry. buildPartial skips the
              // initialization check, and AdItem has no required fields in any case.
              AdItem.Builder subBuilder = AdItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addAdvertisement(subBuilder.buildPartial());
              break;
            }
            case 34: {
              // Sets builder bit 0x8, not 0x4: on the builder, 0x4 is the list's mutable flag.
              bitField0_ |= 0x00000008;
              fsUrl_ = input.readBytes();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              sysTime_ = input.readInt64();
              break;
            }
          }
        }
      }
      
      /**
       * Builder layout: 0x1 start, 0x2 total, 0x4 list is a private mutable copy, 0x8 fsUrl, 0x10
       * sysTime.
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
      
      // repeated AdItem advertisement = 3;
      private List<AdItem> advertisement_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard: the first change copies the list into a new ArrayList and sets 0x4.
       * Lists shared with built messages, or adopted from another message in mergeFrom, are
       * therefore never changed. It is called only in list mode.
       */
      private void ensureAdvertisementIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          advertisement_ = new ArrayList<AdItem>(advertisement_);
          bitField0_ |= 0x00000004;
         }
      }
      
      /**
       * Null in list mode. Created by getAdvertisementFieldBuilder, and dropped again only by
       * mergeFrom when it is empty.
       */
      private RepeatedFieldBuilder<
          AdItem, AdItem.Builder, AdItemOrBuilder> advertisementBuilder_;
      
      /**
       * In list mode, an unmodifiable view of the current list; a later copy-on-write leaves an
       * earlier view pointing at the old list.
       */
      public List<AdItem> getAdvertisementList() {
        if (advertisementBuilder_ == null) {
          return Collections.unmodifiableList(advertisement_);
        } else {
          return advertisementBuilder_.getMessageList();
        }
      }
      /**
       * Counts from whichever store the current mode uses.
       */
      public int getAdvertisementCount() {
        if (advertisementBuilder_ == null) {
          return advertisement_.size();
        } else {
          return advertisementBuilder_.getCount();
        }
      }
      public AdItem getAdvertisement(int index) {
        if (advertisementBuilder_ == null) {
          return advertisement_.get(index);
        } else {
          return advertisementBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the item at index, which must lie between 0 and count - 1. In list mode a null
       * value is rejected before the copy-on-write.
       */
      public Builder setAdvertisement(
          int index, AdItem value) {
        if (advertisementBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAdvertisementIsMutable();
          advertisement_.set(index, value);
          onChanged();
        } else {
          advertisementBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * builderForValue.build() runs at this call; later edits to that builder do not reach the
       * stored item.
       */
      public Builder setAdvertisement(
          int index, AdItem.Builder builderForValue) {
        if (advertisementBuilder_ == null) {
          ensureAdvertisementIsMutable();
          advertisement_.set(index, builderForValue.build());
          onChanged();
        } else {
          advertisementBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends to the end. Null is rejected in list mode before the list is copied.
       */
      public Builder addAdvertisement(AdItem value) {
        if (advertisementBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAdvertisementIsMutable();
          advertisement_.add(value);
          onChanged();
        } else {
          advertisementBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts later items; an index equal to the count appends.
       */
      public Builder addAdvertisement(
          int index, AdItem value) {
        if (advertisementBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAdvertisementIsMutable();
          advertisement_.add(index, value);
          onChanged();
        } else {
          advertisementBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addAdvertisement(
          AdItem.Builder builderForValue) {
        if (advertisementBuilder_ == null) {
          ensureAdvertisementIsMutable();
          advertisement_.add(builderForValue.build());
          onChanged();
        } else {
          advertisementBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addAdvertisement(
          int index, AdItem.Builder builderForValue) {
        if (advertisementBuilder_ == null) {
          ensureAdvertisementIsMutable();
          advertisement_.add(index, builderForValue.build());
          onChanged();
        } else {
          advertisementBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * In list mode, copies the list if needed and then appends values into it through the
       * superclass helper; in field-builder mode the field builder appends them.
       */
      public Builder addAllAdvertisement(
          Iterable<? extends AdItem> values) {
        if (advertisementBuilder_ == null) {
          ensureAdvertisementIsMutable();
          super.addAll(values, advertisement_);
          onChanged();
        } else {
          advertisementBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In list mode, drops the list for the shared empty list without copying; in field-builder
       * mode, empties the field builder.
       */
      public Builder clearAdvertisement() {
        if (advertisementBuilder_ == null) {
          advertisement_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          advertisementBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the item at index; out-of-range indexes throw. In list mode a shared list is
       * copied first.
       */
      public Builder removeAdvertisement(int index) {
        if (advertisementBuilder_ == null) {
          ensureAdvertisementIsMutable();
          advertisement_.remove(index);
          onChanged();
        } else {
          advertisementBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Enters field-builder mode if needed and returns a live builder for the item at index;
       * edits to it show up in the next build.
       */
      public AdItem.Builder getAdvertisementBuilder(
          int index) {
        return getAdvertisementFieldBuilder().getBuilder(index);
      }
      /**
       * In list mode returns the item itself; in field-builder mode it may return the item's
       * builder if one was requested earlier.
       */
      public AdItemOrBuilder getAdvertisementOrBuilder(
          int index) {
        if (advertisementBuilder_ == null) {
          return advertisement_.get(index);  } else {
          return advertisementBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * List mode gives an unmodifiable view; field-builder mode gives the field builder's view.
       */
      public List<? extends AdItemOrBuilder> 
           getAdvertisementOrBuilderList() {
        if (advertisementBuilder_ != null) {
          return advertisementBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(advertisement_);
        }
      }
      /**
       * Enters field-builder mode and appends a new item started from the AdItem default instance,
       * returning its builder for editing in place.
       */
      public AdItem.Builder addAdvertisementBuilder() {
        return getAdvertisementFieldBuilder().addBuilder(
            AdItem.getDefaultInstance());
      }
      /**
       * Same as the no-argument form but inserts at index, shifting later items.
       */
      public AdItem.Builder addAdvertisementBuilder(
          int index) {
        return getAdvertisementFieldBuilder().addBuilder(
            index, AdItem.getDefaultInstance());
      }
      /**
       * Enters field-builder mode and returns the builders of every item.
       */
      public List<AdItem.Builder> 
           getAdvertisementBuilderList() {
        return getAdvertisementFieldBuilder().getBuilderList();
      }
      /**
       * One-way lazy switch to field-builder mode: the current list and its mutable flag go to a
       * new RepeatedFieldBuilder, this builder is registered as parent for change notifications,
       * and isClean tells it the builder's current state.
       */
      private RepeatedFieldBuilder<
          AdItem, AdItem.Builder, AdItemOrBuilder> 
          getAdvertisementFieldBuilder() {
        if (advertisementBuilder_ == null) {
          advertisementBuilder_ = new RepeatedFieldBuilder<
              AdItem, AdItem.Builder, AdItemOrBuilder>(
                  advertisement_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          // Cleared so the list-mode branches are never taken again; from here on every list
          // access must go through advertisementBuilder_.
          advertisement_ = null;
        }
        return advertisementBuilder_;
      }
      
      // optional string fsUrl = 4;
      private Object fsUrl_ = "";
      /**
       * Builder bit 0x8, which buildPartial maps to message bit 0x4.
       */
      public boolean hasFsUrl() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Caches the decoded String even for invalid UTF-8, as the other builder getters do.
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
      public Builder setFsUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        fsUrl_ = value;
        onChanged();
        return this;
      }
      public Builder clearFsUrl() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Resets to the default instance's empty string.
        fsUrl_ = getDefaultInstance().getFsUrl();
        onChanged();
        return this;
      }
      /**
       * Package-private raw-bytes setter with no null check.
       */
      void setFsUrl(ByteString value) {
        bitField0_ |= 0x00000008;
        fsUrl_ = value;
        onChanged();
      }
      
      // optional int64 sysTime = 5;
      private long sysTime_ ;
      /**
       * Builder bit 0x10, which buildPartial maps to message bit 0x8.
       */
      public boolean hasSysTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getSysTime() {
        return sysTime_;
      }
      /**
       * Any long is accepted; a negative value is written as a ten-byte varint by writeInt64.
       */
      public Builder setSysTime(long value) {
        bitField0_ |= 0x00000010;
        sysTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearSysTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        sysTime_ = 0L;
        onChanged();
        return this;
      }
    }
    
    static {
      // Default instance with an empty list and all presence bits clear.
      defaultInstance = new AdListResponse(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * These four fields are set by the assigner below; getDescriptor and
   * internalGetFieldAccessorTable on each message and Builder read them.
   */
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_AdItem_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_AdItem_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_AdListResponse_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_AdListResponse_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces, one byte per char. The assigner reads
    // message type 0 as AdItem and type 1 as AdListResponse.
    String[] descriptorData = {
      "\n\030AdResponseProtocol.proto\022\'com.nearme.t" +
      "hemespace.protocol.response\"\226\001\n\006AdItem\022\n" +
      "\n\002id\030\001 \001(\005\022\014\n\004name\030\002 \001(\t\022\016\n\006picUrl\030\003 \001(\t" +
      "\022\017\n\007iconUrl\030\004 \001(\t\022\021\n\textension\030\005 \001(\t\022\014\n\004" +
      "type\030\006 \001(\005\022\017\n\007resType\030\007 \001(\005\022\017\n\007topMost\030\010" +
      " \001(\005\022\016\n\006weight\030\t \001(\005\"\226\001\n\016AdListResponse\022" +
      "\r\n\005start\030\001 \001(\005\022\r\n\005total\030\002 \001(\005\022F\n\radverti" +
      "sement\030\003 \003(\0132/.com.nearme.themespace.pro" +
      "tocol.response.AdItem\022\r\n\005fsUrl\030\004 \001(\t\022\017\n\007" +
      "sysTime\030\005 \001(\003B\002H\001"
    };
    // Called once the descriptor has been parsed; it stores the root and builds one accessor table
    // per type. Each name is used to find methods by reflection: Id maps to getId, setId and
    // hasId, and the repeated Advertisement maps to getAdvertisementList, addAdvertisement and
    // their relatives. Renaming those methods breaks reflective access. Returning null means no
    // extensions need registering.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_response_AdItem_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_nearme_themespace_protocol_response_AdItem_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_AdItem_descriptor,
              new String[] { "Id", "Name", "PicUrl", "IconUrl", "Extension", "Type", "ResType", "TopMost", "Weight", },
              AdItem.class,
              AdItem.Builder.class);
          internal_static_com_nearme_themespace_protocol_response_AdListResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_nearme_themespace_protocol_response_AdListResponse_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_AdListResponse_descriptor,
              new String[] { "Start", "Total", "Advertisement", "FsUrl", "SysTime", },
              AdListResponse.class,
              AdListResponse.Builder.class);
          return null;
        }
      };
    // Parses descriptorData with no dependency files and runs the assigner during class
    // initialization; until it finishes, the descriptors and accessor tables are not set.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
