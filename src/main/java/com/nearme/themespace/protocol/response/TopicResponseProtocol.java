/*
 * Models a topic list response as a protobuf message with an int id, two strings (iconUrl and
 * fsUrl) and a repeated list of PublishProductItem entries taken from
 * ProductDetailResponseProtocol. The immutable topicListResponse holds the values, plus a bit mask
 * that records which singular fields are present. Its Builder collects values from setters, from
 * merging another message or from parsing a CodedInputStream, and then produces a message through
 * build or buildPartial. The outer class's static initializer builds the file descriptor and the
 * field accessor table that both classes return, so it has to run before any reflective access.
 * String fields are held as either String or ByteString and are converted lazily in each
 * direction.
 */
package com.nearme.themespace.protocol.response;

public final class TopicResponseProtocol {
  private TopicResponseProtocol() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Both the message and its Builder implement this read view, so a caller can read either one
   * without building first. Each has method reports whether a singular field was set, and the
   * topic methods expose the repeated field by index, by count or as a whole list.
   */
  public interface topicListResponseOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    
    boolean hasId();
    int getId();

    
    boolean hasIconUrl();
    String getIconUrl();

    
    java.util.List<com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem> 
        getTopicList();
    com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem getTopic(int index);
    int getTopicCount();
    java.util.List<? extends com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
        getTopicOrBuilderList();
    com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder getTopicOrBuilder(
        int index);

    
    boolean hasFsUrl();
    String getFsUrl();
  }
  /**
   * A built message is never changed. Its fields are written only by Builder.buildPartial, and for
   * the shared default instance by initFields in the static block at the end of the class.
   */
  public static final class topicListResponse extends
      com.google.protobuf.GeneratedMessage
      implements topicListResponseOrBuilder {
    
    private topicListResponse(Builder builder) {
      super(builder);
    }
    /**
     * This constructor leaves every field at its Java default (0 or null). The static block uses
     * it only to create defaultInstance and then calls initFields on it.
     */
    private topicListResponse(boolean noInit) {}
    
    /**
     * The shared empty message. Builder.mergeFrom compares against it by identity and returns at
     * once when given it.
     */
    private static final topicListResponse defaultInstance;
    public static topicListResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public topicListResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.nearme.themespace.protocol.response.TopicResponseProtocol.internal_static_com_nearme_themespace_protocol_response_topicListResponse_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.nearme.themespace.protocol.response.TopicResponseProtocol.internal_static_com_nearme_themespace_protocol_response_topicListResponse_fieldAccessorTable;
    }
    
    /**
     * Presence bits of the built message: 0x1 for id, 0x2 for iconUrl and 0x4 for fsUrl. The
     * repeated topic field has no bit, because its presence is simply a non-empty list. The
     * Builder numbers its bits differently.
     */
    private int bitField0_;
    
    /**
     * Each field number is combined with a wire type to form the tag that the parser switches on.
     * For example, field 1 as a varint gives (1 << 3) | 0 = 8.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getId() {
      return id_;
    }
    
    
    public static final int ICONURL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Parsing stores the raw bytes, and each getter
     * converts them to the form it needs and caches the result.
     */
    private java.lang.Object iconUrl_;
    
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    /**
     * The bytes are decoded on the first read. The decoded String replaces the bytes only when
     * they are valid UTF-8, so invalid bytes are kept as they are and are later written back
     * unchanged instead of as the replacement text.
     */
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
    /**
     * Encodes the String once and caches the ByteString. writeTo and getSerializedSize both call
     * this method, and the cache keeps the second call from encoding again.
     */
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
    
    
    public static final int TOPIC_FIELD_NUMBER = 3;
    /**
     * Either the empty list from initFields or the list handed over by Builder.buildPartial. The
     * getters below return it directly.
     */
    private java.util.List<com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem> topic_;
    
    public java.util.List<com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem> getTopicList() {
      return topic_;
    }
    
    public java.util.List<? extends com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
        getTopicOrBuilderList() {
      return topic_;
    }
    
    public int getTopicCount() {
      return topic_.size();
    }
    
    public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem getTopic(int index) {
      return topic_.get(index);
    }
    
    public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder getTopicOrBuilder(
        int index) {
      return topic_.get(index);
    }
    
    
    public static final int FSURL_FIELD_NUMBER = 4;
    private java.lang.Object fsUrl_;
    
    public boolean hasFsUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    /**
     * Uses the same lazy, validity-checked decoding as getIconUrl.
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
    
    /**
     * Default values (0, empty strings, the shared empty list) used only for defaultInstance.
     * Messages made by a Builder get their values from buildPartial instead.
     */
    private void initFields() {
      id_ = 0;
      iconUrl_ = "";
      topic_ = java.util.Collections.emptyList();
      fsUrl_ = "";
    }
    /**
     * A value of -1 means not yet checked and 1 means initialized. The message has no required
     * fields to check, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computing the size first caches this message's size and, through computeMessageSize, each
      // nested item's size, so the length prefixes written below reuse those values.
      getSerializedSize();
      // Fields are written in field-number order, each singular field only when its presence bit
      // is set. Each topic element is written as its own tag-3 entry, so an empty list writes
      // nothing. Unknown fields go last, so fields kept from parsing are written back out.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getIconUrlBytes());
      }
      for (int i = 0; i < topic_.size(); i++) {
        output.writeMessage(3, topic_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getFsUrlBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * A value of -1 means not yet computed. Caching holds because a built message never changes.
     * For example, id = 5 costs 2 bytes (tag byte 8 and one varint byte), while id = -1 costs 11
     * bytes, because a negative int32 is sign-extended to a 10-byte varint.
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
          .computeBytesSize(2, getIconUrlBytes());
      }
      for (int i = 0; i < topic_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, topic_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getFsUrlBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @java.lang.Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload creates a fresh Builder, merges the whole input into it and finishes
     * with buildParsed. The overloads differ only in the input type and in whether an extension
     * registry is passed on.
     */
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes. It returns null when
     * mergeDelimitedFrom reports false, which happens when the stream is already at its end, so a
     * caller can loop until it gets null.
     */
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseDelimitedFrom(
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
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * newBuilderForType and toBuilder both come down to this factory. The prototype overload
     * starts empty and merges in only the fields the prototype has set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * The Builder's bitField0_ has its own layout: 0x1 for id, 0x2 for iconUrl, 0x4 meaning topic_
     * is a private mutable list, and 0x8 for fsUrl. buildPartial turns bit 0x8 into the message's
     * bit 0x4.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.nearme.themespace.protocol.response.TopicResponseProtocol.internal_static_com_nearme_themespace_protocol_response_topicListResponse_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.nearme.themespace.protocol.response.TopicResponseProtocol.internal_static_com_nearme_themespace_protocol_response_topicListResponse_fieldAccessorTable;
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the superclass flag alwaysUseFieldBuilders is set, the topic field builder is
        // created at once, so every topic access goes through topicBuilder_ from the start.
        if (com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse.alwaysUseFieldBuilders) {
          getTopicFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field and its bit. For topic, clearing 0x4 together with the shared empty list
       * marks the list as not owned, so the next add copies it into a new ArrayList. When a field
       * builder exists, topic_ is null, so the builder is cleared instead.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        iconUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        if (topicBuilder_ == null) {
          topic_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          topicBuilder_.clear();
        }
        fsUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      public Builder clone() {
        // Copies through a buildPartial snapshot. That snapshot's topic list is frozen and shared
        // with this builder, so a later topic change in either builder copies the list first.
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse.getDescriptor();
      }
      
      public com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse getDefaultInstanceForType() {
        return com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse.getDefaultInstance();
      }
      
      /**
       * isInitialized is always true for this message, so this never throws here. buildParsed
       * makes the same check but reports failure as InvalidProtocolBufferException, which is the
       * type the parse methods declare.
       */
      public com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse build() {
        com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Singular values are copied even when absent, in which case they just carry their defaults.
       * Only the bits decide what is written. For example, builder bits 0xB (id, iconUrl, topic
       * owned, fsUrl) become message bits 0x7.
       */
      public com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse buildPartial() {
        com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse result = new com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.iconUrl_ = iconUrl_;
        if (topicBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Freezes the list and gives up ownership, so the new message and this builder share
            // one list. Any later topic change in the builder goes through ensureTopicIsMutable
            // and copies first, which leaves the built message unchanged.
            topic_ = java.util.Collections.unmodifiableList(topic_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.topic_ = topic_;
        } else {
          result.topic_ = topicBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.fsUrl_ = fsUrl_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * A message of the same type takes the field-by-field path below. Any other message is
       * merged by the superclass through reflection over the descriptor.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse) {
          return mergeFrom((com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Singular fields are overwritten only when the other message has them set. Topics from the
       * other message are appended after the existing ones, and never replace them.
       */
      public Builder mergeFrom(com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse other) {
        if (other == com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasIconUrl()) {
          setIconUrl(other.getIconUrl());
        }
        if (topicBuilder_ == null) {
          if (!other.topic_.isEmpty()) {
            // When this builder's list is empty, it adopts the other message's immutable list
            // without copying and clears bit 0x4. The first later mutation then copies the list.
            if (topic_.isEmpty()) {
              topic_ = other.topic_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureTopicIsMutable();
              topic_.addAll(other.topic_);
            }
            onChanged();
          }
        } else {
          if (!other.topic_.isEmpty()) {
            // An empty field builder is thrown away so the other message's list can be adopted
            // cheaply, the same as in the plain-list path. It is recreated only when
            // alwaysUseFieldBuilders requires a builder at all times.
            if (topicBuilder_.isEmpty()) {
              topicBuilder_.dispose();
              topicBuilder_ = null;
              topic_ = other.topic_;
              bitField0_ = (bitField0_ & ~0x00000004);
              topicBuilder_ = 
                com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse.alwaysUseFieldBuilders ?
                   getTopicFieldBuilder() : null;
            } else {
              topicBuilder_.addAllMessages(other.topic_);
            }
          }
        }
        if (other.hasFsUrl()) {
          setFsUrl(other.getFsUrl());
        }
        // Unknown fields from the other message are merged in as well, so they survive into the
        // next build.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until readTag returns 0, which marks end of input. Tags 8, 18, 26 and 34 are
       * fields 1 to 4 with wire type 0 (varint) or 2 (length-delimited), since 18 = (2 << 3) | 2.
       * A known field number with an unexpected wire type falls to default and is kept as unknown.
       * A repeated singular field keeps the last value read.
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
              // parseUnknownField stores the field in unknownFields. It returns false on an
              // end-group tag, which ends this message just as end of input does.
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
              // Stores the raw bytes without decoding them. The first getIconUrl call decodes
              // them.
              iconUrl_ = input.readBytes();
              break;
            }
            case 26: {
              // Each tag-26 entry is parsed into its own PublishProductItem and appended, so input
              // with n such entries yields n topics in input order.
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder subBuilder = com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addTopic(subBuilder.buildPartial());
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              fsUrl_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      private int bitField0_;
      
      
      private int id_ ;
      
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getId() {
        return id_;
      }
      
      /**
       * Sets the presence bit even for 0. For example, setId(0) makes the built message write 2
       * bytes (tag 8, value 0), while an unset id writes nothing.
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
      
      
      private java.lang.Object iconUrl_ = "";
      
      public boolean hasIconUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      /**
       * Decodes a parsed ByteString on first read and caches the String, so later builds carry the
       * String form.
       */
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
      
      /**
       * Rejects null with NullPointerException. clearIconUrl is the way to unset the field: it
       * restores the empty default and clears bit 0x2, so the field is omitted on write.
       */
      public Builder setIconUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        iconUrl_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearIconUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        iconUrl_ = getDefaultInstance().getIconUrl();
        onChanged();
        return this;
      }
      
      /**
       * Package-private setter that stores the bytes as given, with no null check and no decoding.
       */
      void setIconUrl(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        iconUrl_ = value;
        onChanged();
      }
      
      
      private java.util.List<com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem> topic_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for the topic list. Bit 0x4 means topic_ is this builder's own ArrayList.
       * Without it the list may be the shared empty list or a list also held by a built or merged
       * message, so a list with n items is first copied into a new ArrayList of those n items.
       */
      private void ensureTopicIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          topic_ = new java.util.ArrayList<com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem>(topic_);
          bitField0_ |= 0x00000004;
         }
      }
      
      /**
       * Null until a method that needs nested builders is called. Once set, topic_ is null and
       * every topic method routes through this field builder instead.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder> topicBuilder_;
      
      
      /**
       * Returns a read-only view, so callers cannot bypass ensureTopicIsMutable by editing the
       * list directly.
       */
      public java.util.List<com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem> getTopicList() {
        if (topicBuilder_ == null) {
          return java.util.Collections.unmodifiableList(topic_);
        } else {
          return topicBuilder_.getMessageList();
        }
      }
      
      
      public int getTopicCount() {
        if (topicBuilder_ == null) {
          return topic_.size();
        } else {
          return topicBuilder_.getCount();
        }
      }
      
      
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem getTopic(int index) {
        if (topicBuilder_ == null) {
          return topic_.get(index);
        } else {
          return topicBuilder_.getMessage(index);
        }
      }
      
      
      /**
       * The index must already exist, or the list throws IndexOutOfBoundsException. A null value
       * is rejected before any copying. The builder-argument overloads call build on the nested
       * builder and store the resulting message.
       */
      public Builder setTopic(
          int index, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem value) {
        if (topicBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTopicIsMutable();
          topic_.set(index, value);
          onChanged();
        } else {
          topicBuilder_.setMessage(index, value);
        }
        return this;
      }
      
      public Builder setTopic(
          int index, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (topicBuilder_ == null) {
          ensureTopicIsMutable();
          topic_.set(index, builderForValue.build());
          onChanged();
        } else {
          topicBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      
      public Builder addTopic(com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem value) {
        if (topicBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTopicIsMutable();
          topic_.add(value);
          onChanged();
        } else {
          topicBuilder_.addMessage(value);
        }
        return this;
      }
      
      public Builder addTopic(
          int index, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem value) {
        if (topicBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTopicIsMutable();
          topic_.add(index, value);
          onChanged();
        } else {
          topicBuilder_.addMessage(index, value);
        }
        return this;
      }
      
      public Builder addTopic(
          com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (topicBuilder_ == null) {
          ensureTopicIsMutable();
          topic_.add(builderForValue.build());
          onChanged();
        } else {
          topicBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      
      public Builder addTopic(
          int index, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder builderForValue) {
        if (topicBuilder_ == null) {
          ensureTopicIsMutable();
          topic_.add(index, builderForValue.build());
          onChanged();
        } else {
          topicBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      
      /**
       * Takes ownership of topic_ first, then has the superclass helper add every element of
       * values to it.
       */
      public Builder addAllTopic(
          java.lang.Iterable<? extends com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem> values) {
        if (topicBuilder_ == null) {
          ensureTopicIsMutable();
          super.addAll(values, topic_);
          onChanged();
        } else {
          topicBuilder_.addAllMessages(values);
        }
        return this;
      }
      
      /**
       * Goes back to the shared empty list and gives up ownership, so nothing is allocated until
       * the next add.
       */
      public Builder clearTopic() {
        if (topicBuilder_ == null) {
          topic_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          topicBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Copies a shared list first, so removing from it never changes a built message. An index
       * out of range throws.
       */
      public Builder removeTopic(int index) {
        if (topicBuilder_ == null) {
          ensureTopicIsMutable();
          topic_.remove(index);
          onChanged();
        } else {
          topicBuilder_.remove(index);
        }
        return this;
      }
      
      
      /**
       * Calling this switches the Builder to field-builder mode for the rest of its life, because
       * getTopicFieldBuilder nulls topic_.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder getTopicBuilder(
          int index) {
        return getTopicFieldBuilder().getBuilder(index);
      }
      
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder getTopicOrBuilder(
          int index) {
        if (topicBuilder_ == null) {
          return topic_.get(index);  } else {
          return topicBuilder_.getMessageOrBuilder(index);
        }
      }
      
      public java.util.List<? extends com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
           getTopicOrBuilderList() {
        if (topicBuilder_ != null) {
          return topicBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(topic_);
        }
      }
      
      /**
       * Appends a default PublishProductItem and returns its builder. Edits made through the
       * returned builder show up in this list and notify this Builder.
       */
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder addTopicBuilder() {
        return getTopicFieldBuilder().addBuilder(
            com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance());
      }
      
      public com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder addTopicBuilder(
          int index) {
        return getTopicFieldBuilder().addBuilder(
            index, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.getDefaultInstance());
      }
      
      public java.util.List<com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder> 
           getTopicBuilderList() {
        return getTopicFieldBuilder().getBuilderList();
      }
      
      /**
       * Hands the current list and its ownership flag to the RepeatedFieldBuilder, which copies a
       * shared list before changing it. getParentForChildren links nested edits back to this
       * Builder's onChanged. topic_ is then nulled so the list has a single source of truth.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder> 
          getTopicFieldBuilder() {
        if (topicBuilder_ == null) {
          topicBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem.Builder, com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItemOrBuilder>(
                  topic_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          topic_ = null;
        }
        return topicBuilder_;
      }
      
      
      private java.lang.Object fsUrl_ = "";
      
      public boolean hasFsUrl() {
        // In the Builder fsUrl uses bit 0x8, because 0x4 is taken by topic list ownership.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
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
       * Rejects null. The setter, clear and getter work the same way as their iconUrl
       * counterparts, with bit 0x8.
       */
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
        fsUrl_ = getDefaultInstance().getFsUrl();
        onChanged();
        return this;
      }
      
      void setFsUrl(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        fsUrl_ = value;
        onChanged();
      }
      
      
    }
    
    static {
      // Runs when topicListResponse is loaded: it creates the empty default instance and gives it
      // the defaults from initFields.
      defaultInstance = new topicListResponse(true);
      defaultInstance.initFields();
    }
    
    
  }
  
  /**
   * Both fields are null until the outer static block's assigner fills them.
   * topicListResponse.getDescriptor and the accessor-table methods read them.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_topicListResponse_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_topicListResponse_fieldAccessorTable;
  
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor in escaped string form. It is passed as is to
    // internalBuildGeneratedFileFrom together with ProductDetailResponseProtocol's descriptor,
    // which is listed as a dependency because topic elements are messages of that file.
    java.lang.String[] descriptorData = {
      "\n\033TopicResponseProtocol.proto\022\'com.nearme" +
      ".themespace.protocol.response\032#ProductDe" +
      "tailResponseProtocol.proto\"\213\001\n\021topicList" +
      "Response\022\n\n\002id\030\001 \001(\005\022\017\n\007iconUrl\030\002 \001(\t" +
      "\022J\n\005topic\030\003 \003(\0132;.com.nearme.themespace" +
      ".protocol.response.PublishProductItem\022\r\n" +
      "\005fsUrl\030\004 \001(\tB\002H\001"
    };
    // Called with the built FileDescriptor. It stores it and takes message type 0 as
    // topicListResponse. The accessor table pairs the names in order with the descriptor's fields
    // and uses them to locate getId, setId and the like for reflection, so the names must follow
    // the field order.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_response_topicListResponse_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_nearme_themespace_protocol_response_topicListResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_topicListResponse_descriptor,
              new java.lang.String[] { "Id", "IconUrl", "Topic", "FsUrl", },
              com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse.class,
              com.nearme.themespace.protocol.response.TopicResponseProtocol.topicListResponse.Builder.class);
          // Returning null means no extension registry is needed to re-parse this file's options.
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.getDescriptor(),
        }, assigner);
  }
  
  
}
