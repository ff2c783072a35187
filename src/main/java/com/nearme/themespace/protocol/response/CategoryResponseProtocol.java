// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives CategoryResponseProtocol.proto, beside this file.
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
 * Defines two protocol buffer message types on the GeneratedMessage runtime. One is an item with
 * an optional int32 id and an optional string name; the other is a response that repeats those
 * items under field 1. Values are staged in each message's nested Builder and copied into the
 * message by buildPartial; the message itself has no setters. Parsing runs the builder's mergeFrom
 * loop, which switches on wire tags. A static initializer builds the file descriptor and fills the
 * descriptor and accessor-table statics that reflective calls read, and bits in bitField0_ record
 * which optional fields were set.
 */
public final class CategoryResponseProtocol {
  private CategoryResponseProtocol() {}
  /**
   * Leaves the registry unchanged; no extensions are registered here.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only accessors shared by CategoryItem and its Builder, so callers can read either one
   * through the same type.
   */
  public interface CategoryItemOrBuilder
      extends MessageOrBuilder {
    
    // optional int32 id = 1;
    boolean hasId();
    int getId();
    
    // optional string name = 2;
    boolean hasName();
    String getName();
  }
  /**
   * Immutable item message; presence of each optional field is kept apart from its value, so an
   * unset id still reads 0 but is not serialized.
   */
  public static final class CategoryItem extends
      GeneratedMessage
      implements CategoryItemOrBuilder {
    // Use CategoryItem.newBuilder() to construct.
    private CategoryItem(Builder builder) {
      super(builder);
    }
    /**
     * Used only by the static initializer to make the default instance; it leaves name_ null until
     * initFields runs.
     */
    private CategoryItem(boolean noInit) {}
    
    /**
     * Shared empty instance; Builder.mergeFrom compares against it by identity to skip merging a
     * message with nothing set.
     */
    private static final CategoryItem defaultInstance;
    public static CategoryItem getDefaultInstance() {
      return defaultInstance;
    }
    
    public CategoryItem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_CategoryItem_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_CategoryItem_fieldAccessorTable;
    }
    
    /**
     * Bit 0x1 marks id as present and bit 0x2 marks name as present; buildPartial copies these
     * bits from the builder.
     */
    private int bitField0_;
    // optional int32 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * True only when id was set or parsed, even if the value equals the default 0.
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getId() {
      return id_;
    }
    
    // optional string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString: parsing stores raw bytes, and the two getters below
     * convert between the forms and cache the result.
     */
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes stored bytes as UTF-8 on the first call, but caches the String only when the bytes
     * are valid UTF-8; otherwise the raw bytes are kept and decoded again on each call, so
     * serialization still writes the original bytes.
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
     * Encodes a String name to UTF-8 once and caches the ByteString, so getSerializedSize and
     * writeTo reuse the same bytes instead of encoding twice.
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
    
    /**
     * Gives the default instance id 0 and name "" with no presence bits set, so hasId and hasName
     * report false.
     */
    private void initFields() {
      id_ = 0;
      name_ = "";
    }
    /**
     * -1 means not yet computed and 1 means initialized; with no required fields the check always
     * ends up true.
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
      // Fills the memoized size before any bytes are written; the return value is not needed here.
      getSerializedSize();
      // Only fields whose presence bit is set are written; an id explicitly set to 0 is still
      // emitted as tag 8 followed by a one-byte varint.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the cached value holds because a built message's fields never
     * change.
     */
    private int memoizedSerializedSize = -1;
    /**
     * For example, id 5 and name "ab" give computeInt32Size = 1 tag + 1 varint = 2 and
     * computeBytesSize = 1 tag + 1 length + 2 bytes = 4, for a total of 6 plus unknown fields; a
     * negative id costs 11 bytes because int32 varints are sign-extended to ten bytes.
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
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload follows the same path: fresh builder, mergeFrom, then buildParsed,
     * so a failed check surfaces as InvalidProtocolBufferException.
     */
    public static CategoryItem parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static CategoryItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static CategoryItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static CategoryItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static CategoryItem parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static CategoryItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes; returns null instead of throwing
     * when the stream is already at its end before the prefix.
     */
    public static CategoryItem parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static CategoryItem parseDelimitedFrom(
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
    public static CategoryItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static CategoryItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's set fields and its unknown fields into a fresh builder.
     */
    public static Builder newBuilder(CategoryItem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builds a builder tied to a parent, so edits made to a nested item notify the enclosing
     * builder.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable staging area for CategoryItem; it keeps its own bitField0_ with the same bit layout
     * as the message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CategoryItemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_CategoryItem_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_CategoryItem_fieldAccessorTable;
      }
      
      // Construct using CategoryItem.newBuilder()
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
       * Resets both values and both presence bits; the superclass call clears unknown fields.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      /**
       * Snapshots the current state through buildPartial and merges it into a new builder, so only
       * set fields carry over.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CategoryItem.getDescriptor();
      }
      
      public CategoryItem getDefaultInstanceForType() {
        return CategoryItem.getDefaultInstance();
      }
      
      /**
       * Same as buildPartial but refuses an uninitialized result; with no required fields here it
       * never throws.
       */
      public CategoryItem build() {
        CategoryItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Same check as build, but the error is converted to InvalidProtocolBufferException so parse
       * methods report one exception type.
       */
      private CategoryItem buildParsed()
          throws InvalidProtocolBufferException {
        CategoryItem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies values even when their bit is clear, so defaults travel along, but only set bits
       * reach the result; later builder edits reassign id_ and name_ instead of mutating them, so
       * the built message stays unchanged.
       */
      public CategoryItem buildPartial() {
        CategoryItem result = new CategoryItem(this);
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
        result.bitField0_ = to_bitField0_;
        // Lets the superclass record that a message was built from this builder's state.
        onBuilt();
        return result;
      }
      
      /**
       * The same type takes the typed fast path; any other Message is merged reflectively by the
       * superclass through its descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof CategoryItem) {
          return mergeFrom((CategoryItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Set fields in other overwrite this builder's values and unset ones leave them alone: this
       * id 3 with name "a", merged with other holding only name "b", gives id 3 and name "b".
       */
      public Builder mergeFrom(CategoryItem other) {
        if (other == CategoryItem.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        // Merging unknown fields keeps fields this type does not know, so they survive a
        // parse-and-reserialize round trip.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until end of input; each tag is field number shifted left by 3 OR'd with wire
       * type, so 8 is field 1 as a varint and 18 is field 2 as length-delimited.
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
            // Java matches switch cases by value, so placing default first does not change
            // dispatch; parseUnknownField returning false means an end-group tag, which also ends
            // this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // A repeated id on the wire overwrites the earlier one, so the last value wins; field
            // 1 sent with another wire type, for example tag 13 for fixed32, is not 8 and lands in
            // unknown fields.
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt32();
              break;
            }
            // Stored as raw bytes; UTF-8 decoding is deferred to getName.
            case 18: {
              bitField0_ |= 0x00000002;
              name_ = input.readBytes();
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
       * Unlike the message getter, this replaces the bytes with the decoded String whatever their
       * validity, so later builds carry the String.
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
       * Null is rejected; setting "" still sets the presence bit, so the empty name is serialized.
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
      /**
       * Restores the default instance's name, which is "", and clears the presence bit.
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * Stores raw bytes without decoding them and without a null check; getName decodes them
       * later.
       */
      void setName(ByteString value) {
        bitField0_ |= 0x00000002;
        name_ = value;
        onChanged();
      }
    }
    
    static {
      // The default instance must go through initFields, because the noInit constructor leaves
      // name_ null.
      defaultInstance = new CategoryItem(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read-only accessors for the repeated category field, shared by the response message and its
   * Builder.
   */
  public interface CategoryListResponseOrBuilder
      extends MessageOrBuilder {
    
    // repeated CategoryItem category = 1;
    List<CategoryItem> 
        getCategoryList();
    CategoryItem getCategory(int index);
    int getCategoryCount();
    List<? extends CategoryItemOrBuilder> 
        getCategoryOrBuilderList();
    CategoryItemOrBuilder getCategoryOrBuilder(
        int index);
  }
  /**
   * Response message holding an ordered list of CategoryItem messages; it has no scalar fields, so
   * it carries no presence bits.
   */
  public static final class CategoryListResponse extends
      GeneratedMessage
      implements CategoryListResponseOrBuilder {
    // Use CategoryListResponse.newBuilder() to construct.
    private CategoryListResponse(Builder builder) {
      super(builder);
    }
    private CategoryListResponse(boolean noInit) {}
    
    private static final CategoryListResponse defaultInstance;
    public static CategoryListResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public CategoryListResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_fieldAccessorTable;
    }
    // repeated CategoryItem category = 1;
    public static final int CATEGORY_FIELD_NUMBER = 1;
    /**
     * Assigned once by the builder and returned directly by the list getters, with no copy.
     */
    private List<CategoryItem> category_;
    public List<CategoryItem> getCategoryList() {
      return category_;
    }
    /**
     * The same list is returned as an OrBuilder view because CategoryItem implements
     * CategoryItemOrBuilder.
     */
    public List<? extends CategoryItemOrBuilder> 
        getCategoryOrBuilderList() {
      return category_;
    }
    public int getCategoryCount() {
      return category_.size();
    }
    public CategoryItem getCategory(int index) {
      return category_.get(index);
    }
    public CategoryItemOrBuilder getCategoryOrBuilder(
        int index) {
      return category_.get(index);
    }
    
    /**
     * The default instance gets the shared empty list, so its count is 0 and it serializes to
     * nothing.
     */
    private void initFields() {
      category_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      // Each item is written as its own field-1 length-delimited record, in list order.
      for (int i = 0; i < category_.size(); i++) {
        output.writeMessage(1, category_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // For example, two items of serialized size 6 each cost 1 tag + 1 length + 6 = 8 apiece,
      // giving 16; an empty list adds 0 beyond unknown fields.
      for (int i = 0; i < category_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, category_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static CategoryListResponse parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static CategoryListResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static CategoryListResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static CategoryListResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static CategoryListResponse parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static CategoryListResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Same length-prefixed framing as CategoryItem.parseDelimitedFrom; returns null when the
     * stream is already at its end.
     */
    public static CategoryListResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static CategoryListResponse parseDelimitedFrom(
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
    public static CategoryListResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static CategoryListResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a fresh builder and merges the prototype's items into it; if the builder's list is
     * empty, the prototype's list is shared rather than copied.
     */
    public static Builder newBuilder(CategoryListResponse prototype) {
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
     * Holds the items in one of two forms: a plain list category_, whose bit 0x1 means this
     * builder owns a mutable copy, or a RepeatedFieldBuilder once nested builders are requested;
     * whenever categoryBuilder_ is non-null, category_ is null.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CategoryListResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_fieldAccessorTable;
      }
      
      // Construct using CategoryListResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime flag is set, switches to field-builder mode at construction instead of
       * waiting for the first nested-builder request.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getCategoryFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * In list mode it drops to the shared empty list and gives up ownership; in field-builder
       * mode it clears that builder in place.
       */
      public Builder clear() {
        super.clear();
        if (categoryBuilder_ == null) {
          category_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          categoryBuilder_.clear();
        }
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CategoryListResponse.getDescriptor();
      }
      
      public CategoryListResponse getDefaultInstanceForType() {
        return CategoryListResponse.getDefaultInstance();
      }
      
      public CategoryListResponse build() {
        CategoryListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private CategoryListResponse buildParsed()
          throws InvalidProtocolBufferException {
        CategoryListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * An owned list is wrapped unmodifiable and the ownership bit is cleared, so the next edit
       * copies first; for example, add A and build msg1, then add B: the builder holds [A, B]
       * while msg1 keeps [A].
       */
      public CategoryListResponse buildPartial() {
        CategoryListResponse result = new CategoryListResponse(this);
        if (categoryBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            category_ = Collections.unmodifiableList(category_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.category_ = category_;
        } else {
          result.category_ = categoryBuilder_.build();
        }
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof CategoryListResponse) {
          return mergeFrom((CategoryListResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * An empty builder shares other's immutable list without copying and clears ownership so a
       * later edit copies; otherwise items are appended after a copy-on-write, so this [A] merged
       * with [B, C] gives [A, B, C].
       */
      public Builder mergeFrom(CategoryListResponse other) {
        if (other == CategoryListResponse.getDefaultInstance()) return this;
        if (categoryBuilder_ == null) {
          if (!other.category_.isEmpty()) {
            if (category_.isEmpty()) {
              category_ = other.category_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureCategoryIsMutable();
              category_.addAll(other.category_);
            }
            onChanged();
          }
        } else {
          if (!other.category_.isEmpty()) {
            // An empty field builder is disposed and the shared list is taken instead; a new field
            // builder is created only when the runtime flag forces it.
            if (categoryBuilder_.isEmpty()) {
              categoryBuilder_.dispose();
              categoryBuilder_ = null;
              category_ = other.category_;
              bitField0_ = (bitField0_ & ~0x00000001);
              categoryBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getCategoryFieldBuilder() : null;
            } else {
              categoryBuilder_.addAllMessages(other.category_);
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
       * Tag 10 is field 1 as length-delimited; each occurrence is parsed into a fresh item builder
       * and appended, so wire order is kept and nothing replaces an earlier item.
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
            case 10: {
              CategoryItem.Builder subBuilder = CategoryItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial is used, so the item skips the initialized check, and unknown fields
              // inside it stay with the item.
              addCategory(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Bit 0x1 here does not mark presence; it means category_ is a private ArrayList that this
       * builder may mutate.
       */
      private int bitField0_;
      
      // repeated CategoryItem category = 1;
      private List<CategoryItem> category_ =
        Collections.emptyList();
      /**
       * Copies the list at most once per ownership period, so lists shared with built messages or
       * merged messages are never modified.
       */
      private void ensureCategoryIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          category_ = new ArrayList<CategoryItem>(category_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Stays null until a nested builder is requested or the runtime flag forces it.
       */
      private RepeatedFieldBuilder<
          CategoryItem, CategoryItem.Builder, CategoryItemOrBuilder> categoryBuilder_;
      
      /**
       * In list mode, returns an unmodifiable view over the builder's list, which reflects later
       * edits but cannot be changed through the view.
       */
      public List<CategoryItem> getCategoryList() {
        if (categoryBuilder_ == null) {
          return Collections.unmodifiableList(category_);
        } else {
          return categoryBuilder_.getMessageList();
        }
      }
      public int getCategoryCount() {
        if (categoryBuilder_ == null) {
          return category_.size();
        } else {
          return categoryBuilder_.getCount();
        }
      }
      public CategoryItem getCategory(int index) {
        if (categoryBuilder_ == null) {
          return category_.get(index);
        } else {
          return categoryBuilder_.getMessage(index);
        }
      }
      /**
       * Null is rejected in list mode, and an index outside 0..count-1 throws from the underlying
       * list.
       */
      public Builder setCategory(
          int index, CategoryItem value) {
        if (categoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCategoryIsMutable();
          category_.set(index, value);
          onChanged();
        } else {
          categoryBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * The passed builder is built at once, so later edits to it do not reach this list.
       */
      public Builder setCategory(
          int index, CategoryItem.Builder builderForValue) {
        if (categoryBuilder_ == null) {
          ensureCategoryIsMutable();
          category_.set(index, builderForValue.build());
          onChanged();
        } else {
          categoryBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addCategory(CategoryItem value) {
        if (categoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCategoryIsMutable();
          category_.add(value);
          onChanged();
        } else {
          categoryBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addCategory(
          int index, CategoryItem value) {
        if (categoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCategoryIsMutable();
          category_.add(index, value);
          onChanged();
        } else {
          categoryBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addCategory(
          CategoryItem.Builder builderForValue) {
        if (categoryBuilder_ == null) {
          ensureCategoryIsMutable();
          category_.add(builderForValue.build());
          onChanged();
        } else {
          categoryBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addCategory(
          int index, CategoryItem.Builder builderForValue) {
        if (categoryBuilder_ == null) {
          ensureCategoryIsMutable();
          category_.add(index, builderForValue.build());
          onChanged();
        } else {
          categoryBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies every value into the owned list through the superclass helper, after ownership is
       * ensured.
       */
      public Builder addAllCategory(
          Iterable<? extends CategoryItem> values) {
        if (categoryBuilder_ == null) {
          ensureCategoryIsMutable();
          super.addAll(values, category_);
          onChanged();
        } else {
          categoryBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Unlike clear, this notifies onChanged in list mode so a parent builder sees the change.
       */
      public Builder clearCategory() {
        if (categoryBuilder_ == null) {
          category_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          categoryBuilder_.clear();
        }
        return this;
      }
      /**
       * Copies before removing, so a shared list is never shortened; the index must be in range.
       */
      public Builder removeCategory(int index) {
        if (categoryBuilder_ == null) {
          ensureCategoryIsMutable();
          category_.remove(index);
          onChanged();
        } else {
          categoryBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches this builder into field-builder mode for good and returns the live item builder,
       * whose edits show up in this list.
       */
      public CategoryItem.Builder getCategoryBuilder(
          int index) {
        return getCategoryFieldBuilder().getBuilder(index);
      }
      public CategoryItemOrBuilder getCategoryOrBuilder(
          int index) {
        if (categoryBuilder_ == null) {
          return category_.get(index);  } else {
          return categoryBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends CategoryItemOrBuilder> 
           getCategoryOrBuilderList() {
        if (categoryBuilder_ != null) {
          return categoryBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(category_);
        }
      }
      /**
       * Appends an empty item builder seeded from the default instance and returns it for editing.
       */
      public CategoryItem.Builder addCategoryBuilder() {
        return getCategoryFieldBuilder().addBuilder(
            CategoryItem.getDefaultInstance());
      }
      public CategoryItem.Builder addCategoryBuilder(
          int index) {
        return getCategoryFieldBuilder().addBuilder(
            index, CategoryItem.getDefaultInstance());
      }
      public List<CategoryItem.Builder> 
           getCategoryBuilderList() {
        return getCategoryFieldBuilder().getBuilderList();
      }
      /**
       * Hands the current list, whether this builder owns it, the parent used for change
       * notifications and the clean state to the field builder, then nulls category_ so only one
       * form stays live.
       */
      private RepeatedFieldBuilder<
          CategoryItem, CategoryItem.Builder, CategoryItemOrBuilder> 
          getCategoryFieldBuilder() {
        if (categoryBuilder_ == null) {
          categoryBuilder_ = new RepeatedFieldBuilder<
              CategoryItem, CategoryItem.Builder, CategoryItemOrBuilder>(
                  category_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          category_ = null;
        }
        return categoryBuilder_;
      }
    }
    
    static {
      defaultInstance = new CategoryListResponse(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Filled by the assigner in the static initializer below; each message's getDescriptor and
   * accessor table read these.
   */
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_CategoryItem_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_CategoryItem_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_fieldAccessorTable;
  
  /**
   * Returns the file-level descriptor that the assigner stored during class initialization.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized descriptor of the message definitions as a Java string literal; the
    // runtime parses it to build the FileDescriptor.
    String[] descriptorData = {
      "\n\036CategoryResponseProtocol.proto\022\'com.ne" +
      "arme.themespace.protocol.response\"(\n\014Cat" +
      "egoryItem\022\n\n\002id\030\001 \001(\005\022\014\n\004name\030\002 \001(\t\"_\n\024C" +
      "ategoryListResponse\022G\n\010category\030\001 \003(\01325." +
      "com.nearme.themespace.protocol.response." +
      "CategoryItemB\002H\001"
    };
    // Runs once the FileDescriptor is built; message types are looked up by index 0 and 1, and the
    // camel-case names Id, Name and Category let FieldAccessorTable find accessors such as hasId
    // and getCategoryList by reflection, so renaming them breaks reflective access.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_response_CategoryItem_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_nearme_themespace_protocol_response_CategoryItem_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_CategoryItem_descriptor,
              new String[] { "Id", "Name", },
              CategoryItem.class,
              CategoryItem.Builder.class);
          internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_CategoryListResponse_descriptor,
              new String[] { "Category", },
              CategoryListResponse.class,
              CategoryListResponse.Builder.class);
          // Returns no extension registry, since nothing is registered here.
          return null;
        }
      };
    // Passes no dependency descriptors and builds the file descriptor, which triggers the assigner
    // above.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
