// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives OperationResponseProtocol.proto, beside this file.
package com.nearme.themespace.protocol.response;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class OperationResponseProtocol {
  private OperationResponseProtocol() {}
  /**
   * No extensions are declared for this message type, so this method leaves the registry
   * untouched.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-side view shared by the built message and its builder, so code can read count from either
   * one.
   */
  public interface OperationResponseOrBuilder
      extends MessageOrBuilder {
    
    // optional int32 count = 1;
    boolean hasCount();
    int getCount();
  }
  /**
   * Immutable message with one optional int32 field; once built its fields do not change, which is
   * what lets it cache its serialized size and its initialization result.
   */
  public static final class OperationResponse extends
      GeneratedMessage
      implements OperationResponseOrBuilder {
    // Use OperationResponse.newBuilder() to construct.
    private OperationResponse(Builder builder) {
      super(builder);
    }
    /**
     * Used only for the shared default instance; it skips the builder so the static block below
     * can fill in defaults through initFields.
     */
    private OperationResponse(boolean noInit) {}
    
    /**
     * Assigned once in the static block; Builder.mergeFrom compares against it by identity to skip
     * merging a message that has nothing set.
     */
    private static final OperationResponse defaultInstance;
    public static OperationResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public OperationResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_response_OperationResponse_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_response_OperationResponse_fieldAccessorTable;
    }
    
    /**
     * Bit 0x1 records whether count was present; getCount returns 0 both for an explicit 0 and for
     * an absent field, so hasCount is the only way to tell them apart.
     */
    private int bitField0_;
    // optional int32 count = 1;
    public static final int COUNT_FIELD_NUMBER = 1;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCount() {
      return count_;
    }
    
    private void initFields() {
      count_ = 0;
    }
    /**
     * -1 means not yet computed and 1 means initialized; there are no required fields, so the
     * first call always stores 1.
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
      // The size cache is filled before writing; count is written only when its has-bit is set,
      // and unknown fields kept from parsing are written back after it.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, count_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed; caching it is sound because a built message does not
     * change.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Example: count = 5 costs 1 tag byte plus 1 varint byte, 2 in all; a negative count is
      // sign-extended to a 10-byte varint, 11 bytes in all.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, count_);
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
     * Every parseFrom overload merges into a fresh builder and then calls buildParsed, so a failed
     * initialization check surfaces as InvalidProtocolBufferException.
     */
    public static OperationResponse parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static OperationResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static OperationResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static OperationResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static OperationResponse parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static OperationResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed message; it returns null instead of throwing when
     * mergeDelimitedFrom reports that no message was read.
     */
    public static OperationResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static OperationResponse parseDelimitedFrom(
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
    public static OperationResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static OperationResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's set fields and unknown fields into a new builder; toBuilder relies on
     * this so edits to the builder never reach this message.
     */
    public static Builder newBuilder(OperationResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Called by the library when this message is edited as a sub-message, so the new builder
     * reports its changes to the given parent.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart that keeps its own has-bits and count_; each buildPartial copies them
     * into a new message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements OperationResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_response_OperationResponse_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_response_OperationResponse_fieldAccessorTable;
      }
      
      // Construct using OperationResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * This message has no message-typed fields, so there is no field builder to create even when
       * the library flag is set.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets the base builder state first, then zeroes count and clears its has-bit so hasCount
       * turns false.
       */
      public Builder clear() {
        super.clear();
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      /**
       * Takes a snapshot with buildPartial and merges it into a new builder, so the clone shares
       * no mutable state with this builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return OperationResponse.getDescriptor();
      }
      
      public OperationResponse getDefaultInstanceForType() {
        return OperationResponse.getDefaultInstance();
      }
      
      public OperationResponse build() {
        OperationResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used only on the parse paths; isInitialized is always true for this message, so the throw
       * is not reached with the current fields.
       */
      private OperationResponse buildParsed()
          throws InvalidProtocolBufferException {
        OperationResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Bit 0x1 is copied only when it is set, so a builder that never set count yields a message
       * whose hasCount is false.
       */
      public OperationResponse buildPartial() {
        OperationResponse result = new OperationResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.count_ = count_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Messages of any other type fall back to the base class's descriptor-driven merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof OperationResponse) {
          return mergeFrom((OperationResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(OperationResponse other) {
        // Merging the default instance is skipped, since it has no set fields and no unknown
        // fields.
        if (other == OperationResponse.getDefaultInstance()) return this;
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Loops over tags until the end of input (tag 0) or an end-group tag, which
       * parseUnknownField signals by returning false; unrecognized fields are collected and stored
       * rather than dropped.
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
            // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); a later occurrence
            // overwrites an earlier one, so the last value wins.
            case 8: {
              bitField0_ |= 0x00000001;
              count_ = input.readInt32();
              break;
            }
          }
        }
      }
      
      /**
       * Uses the same bit layout as the message's bitField0_, and buildPartial copies it across.
       */
      private int bitField0_;
      
      // optional int32 count = 1;
      private int count_ ;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCount() {
        return count_;
      }
      public Builder setCount(int value) {
        bitField0_ |= 0x00000001;
        count_ = value;
        onChanged();
        return this;
      }
      /**
       * Zeroing count_ as well as the bit keeps getCount returning the default after a clear.
       */
      public Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0;
        onChanged();
        return this;
      }
    }
    
    static {
      // Builds the default instance without a builder; initFields sets count to 0 and no has-bit
      // is ever set on it.
      defaultInstance = new OperationResponse(true);
      defaultInstance.initFields();
    }
    
  }
  
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_response_OperationResponse_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_response_OperationResponse_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data for this message type; internalBuildGeneratedFileFrom parses it
    // with no dependencies and hands the result to the assigner below.
    String[] descriptorData = {
      "\n\037OperationResponseProtocol.proto\022\'com.n" +
      "earme.themespace.protocol.response\"\"\n\021Op" +
      "erationResponse\022\r\n\005count\030\001 \001(\005B\002H\001"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // The descriptor declares a single message type, so index 0 is OperationResponse.
          internal_static_com_nearme_themespace_protocol_response_OperationResponse_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The name "Count" must match the accessor suffixes (getCount, hasCount, setCount and so
          // on), because the table looks those methods up reflectively by name.
          internal_static_com_nearme_themespace_protocol_response_OperationResponse_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_response_OperationResponse_descriptor,
              new String[] { "Count", },
              OperationResponse.class,
              OperationResponse.Builder.class);
          // Returning null means there are no extensions to register for this descriptor.
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
