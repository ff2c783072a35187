// Made without protoc (2.4.1 is not served here) in the form that protoc 2.4.1 gives DownloadRequestProtocol.proto, beside this file.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadRequestProtocol {
  private DownloadRequestProtocol() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public interface DownloadRequestOrBuilder
      extends MessageOrBuilder {
    
    // repeated int64 productIds = 1;
    List<Long> getProductIdsList();
    int getProductIdsCount();
    long getProductIds(int index);
    
    // optional string userToken = 2;
    boolean hasUserToken();
    String getUserToken();
    
    // optional string imei = 3;
    boolean hasImei();
    String getImei();
    
    // optional string sourceCode = 4;
    boolean hasSourceCode();
    String getSourceCode();
    
    // optional string keyword = 5;
    boolean hasKeyword();
    String getKeyword();
    
    // repeated int32 positions = 6;
    List<Integer> getPositionsList();
    int getPositionsCount();
    int getPositions(int index);
    
    // optional int32 source = 7;
    boolean hasSource();
    int getSource();
  }
  public static final class DownloadRequest extends
      GeneratedMessage
      implements DownloadRequestOrBuilder {
    // Use DownloadRequest.newBuilder() to construct.
    private DownloadRequest(Builder builder) {
      super(builder);
    }
    private DownloadRequest(boolean noInit) {}
    
    private static final DownloadRequest defaultInstance;
    public static DownloadRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public DownloadRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_com_nearme_themespace_protocol_request_DownloadRequest_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_com_nearme_themespace_protocol_request_DownloadRequest_fieldAccessorTable;
    }
    
    private int bitField0_;
    // repeated int64 productIds = 1;
    public static final int PRODUCTIDS_FIELD_NUMBER = 1;
    private List<Long> productIds_;
    public List<Long>
        getProductIdsList() {
      return productIds_;
    }
    public int getProductIdsCount() {
      return productIds_.size();
    }
    public long getProductIds(int index) {
      return productIds_.get(index);
    }
    
    // optional string userToken = 2;
    public static final int USERTOKEN_FIELD_NUMBER = 2;
    private Object userToken_;
    public boolean hasUserToken() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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
    
    // optional string imei = 3;
    public static final int IMEI_FIELD_NUMBER = 3;
    private Object imei_;
    public boolean hasImei() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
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
    
    // optional string sourceCode = 4;
    public static final int SOURCECODE_FIELD_NUMBER = 4;
    private Object sourceCode_;
    public boolean hasSourceCode() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getSourceCode() {
      Object ref = sourceCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          sourceCode_ = s;
        }
        return s;
      }
    }
    private ByteString getSourceCodeBytes() {
      Object ref = sourceCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        sourceCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string keyword = 5;
    public static final int KEYWORD_FIELD_NUMBER = 5;
    private Object keyword_;
    public boolean hasKeyword() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getKeyword() {
      Object ref = keyword_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          keyword_ = s;
        }
        return s;
      }
    }
    private ByteString getKeywordBytes() {
      Object ref = keyword_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        keyword_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // repeated int32 positions = 6;
    public static final int POSITIONS_FIELD_NUMBER = 6;
    private List<Integer> positions_;
    public List<Integer>
        getPositionsList() {
      return positions_;
    }
    public int getPositionsCount() {
      return positions_.size();
    }
    public int getPositions(int index) {
      return positions_.get(index);
    }
    
    // optional int32 source = 7;
    public static final int SOURCE_FIELD_NUMBER = 7;
    private int source_;
    public boolean hasSource() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getSource() {
      return source_;
    }
    
    private void initFields() {
      productIds_ = Collections.emptyList();
      userToken_ = "";
      imei_ = "";
      sourceCode_ = "";
      keyword_ = "";
      positions_ = Collections.emptyList();
      source_ = 0;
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
      for (int i = 0; i < productIds_.size(); i++) {
        output.writeInt64(1, productIds_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(2, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getImeiBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getSourceCodeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getKeywordBytes());
      }
      for (int i = 0; i < positions_.size(); i++) {
        output.writeInt32(6, positions_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(7, source_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < productIds_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(productIds_.get(i));
        }
        size += dataSize;
        size += 1 * getProductIdsList().size();
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(2, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(3, getImeiBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getSourceCodeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(5, getKeywordBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < positions_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt32SizeNoTag(positions_.get(i));
        }
        size += dataSize;
        size += 1 * getPositionsList().size();
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(7, source_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static DownloadRequest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static DownloadRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static DownloadRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static DownloadRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static DownloadRequest parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static DownloadRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static DownloadRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static DownloadRequest parseDelimitedFrom(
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
    public static DownloadRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static DownloadRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(DownloadRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DownloadRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_com_nearme_themespace_protocol_request_DownloadRequest_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_com_nearme_themespace_protocol_request_DownloadRequest_fieldAccessorTable;
      }
      
      // Construct using DownloadRequest.newBuilder()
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
      
      public Builder clear() {
        super.clear();
        productIds_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        userToken_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        sourceCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        keyword_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        positions_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        source_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return DownloadRequest.getDescriptor();
      }
      
      public DownloadRequest getDefaultInstanceForType() {
        return DownloadRequest.getDefaultInstance();
      }
      
      public DownloadRequest build() {
        DownloadRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private DownloadRequest buildParsed()
          throws InvalidProtocolBufferException {
        DownloadRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      public DownloadRequest buildPartial() {
        DownloadRequest result = new DownloadRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          productIds_ = Collections.unmodifiableList(productIds_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.productIds_ = productIds_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userToken_ = userToken_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.imei_ = imei_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sourceCode_ = sourceCode_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.keyword_ = keyword_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          positions_ = Collections.unmodifiableList(positions_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.positions_ = positions_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.source_ = source_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof DownloadRequest) {
          return mergeFrom((DownloadRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(DownloadRequest other) {
        if (other == DownloadRequest.getDefaultInstance()) return this;
        if (!other.productIds_.isEmpty()) {
          if (productIds_.isEmpty()) {
            productIds_ = other.productIds_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureProductIdsIsMutable();
            productIds_.addAll(other.productIds_);
          }
          onChanged();
        }
        if (other.hasUserToken()) {
          setUserToken(other.getUserToken());
        }
        if (other.hasImei()) {
          setImei(other.getImei());
        }
        if (other.hasSourceCode()) {
          setSourceCode(other.getSourceCode());
        }
        if (other.hasKeyword()) {
          setKeyword(other.getKeyword());
        }
        if (!other.positions_.isEmpty()) {
          if (positions_.isEmpty()) {
            positions_ = other.positions_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensurePositionsIsMutable();
            positions_.addAll(other.positions_);
          }
          onChanged();
        }
        if (other.hasSource()) {
          setSource(other.getSource());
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
              ensureProductIdsIsMutable();
              productIds_.add(input.readInt64());
              break;
            }
            case 10: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              while (input.getBytesUntilLimit() > 0) {
                addProductIds(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              userToken_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              imei_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              sourceCode_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              keyword_ = input.readBytes();
              break;
            }
            case 48: {
              ensurePositionsIsMutable();
              positions_.add(input.readInt32());
              break;
            }
            case 50: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              while (input.getBytesUntilLimit() > 0) {
                addPositions(input.readInt32());
              }
              input.popLimit(limit);
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              source_ = input.readInt32();
              break;
            }
          }
        }
      }
      
      private int bitField0_;
      
      // repeated int64 productIds = 1;
      private List<Long> productIds_ = Collections.emptyList();
      private void ensureProductIdsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          productIds_ = new ArrayList<Long>(productIds_);
          bitField0_ |= 0x00000001;
         }
      }
      public List<Long>
          getProductIdsList() {
        return Collections.unmodifiableList(productIds_);
      }
      public int getProductIdsCount() {
        return productIds_.size();
      }
      public long getProductIds(int index) {
        return productIds_.get(index);
      }
      public Builder setProductIds(
          int index, long value) {
        ensureProductIdsIsMutable();
        productIds_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addProductIds(long value) {
        ensureProductIdsIsMutable();
        productIds_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllProductIds(
          Iterable<? extends Long> values) {
        ensureProductIdsIsMutable();
        super.addAll(values, productIds_);
        onChanged();
        return this;
      }
      public Builder clearProductIds() {
        productIds_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      
      // optional string userToken = 2;
      private Object userToken_ = "";
      public boolean hasUserToken() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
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
        bitField0_ |= 0x00000002;
        userToken_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserToken() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userToken_ = getDefaultInstance().getUserToken();
        onChanged();
        return this;
      }
      void setUserToken(ByteString value) {
        bitField0_ |= 0x00000002;
        userToken_ = value;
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
      
      // optional string sourceCode = 4;
      private Object sourceCode_ = "";
      public boolean hasSourceCode() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getSourceCode() {
        Object ref = sourceCode_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          sourceCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setSourceCode(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        sourceCode_ = value;
        onChanged();
        return this;
      }
      public Builder clearSourceCode() {
        bitField0_ = (bitField0_ & ~0x00000008);
        sourceCode_ = getDefaultInstance().getSourceCode();
        onChanged();
        return this;
      }
      void setSourceCode(ByteString value) {
        bitField0_ |= 0x00000008;
        sourceCode_ = value;
        onChanged();
      }
      
      // optional string keyword = 5;
      private Object keyword_ = "";
      public boolean hasKeyword() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getKeyword() {
        Object ref = keyword_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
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
        bitField0_ |= 0x00000010;
        keyword_ = value;
        onChanged();
        return this;
      }
      public Builder clearKeyword() {
        bitField0_ = (bitField0_ & ~0x00000010);
        keyword_ = getDefaultInstance().getKeyword();
        onChanged();
        return this;
      }
      void setKeyword(ByteString value) {
        bitField0_ |= 0x00000010;
        keyword_ = value;
        onChanged();
      }
      
      // repeated int32 positions = 6;
      private List<Integer> positions_ = Collections.emptyList();
      private void ensurePositionsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          positions_ = new ArrayList<Integer>(positions_);
          bitField0_ |= 0x00000020;
         }
      }
      public List<Integer>
          getPositionsList() {
        return Collections.unmodifiableList(positions_);
      }
      public int getPositionsCount() {
        return positions_.size();
      }
      public int getPositions(int index) {
        return positions_.get(index);
      }
      public Builder setPositions(
          int index, int value) {
        ensurePositionsIsMutable();
        positions_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addPositions(int value) {
        ensurePositionsIsMutable();
        positions_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllPositions(
          Iterable<? extends Integer> values) {
        ensurePositionsIsMutable();
        super.addAll(values, positions_);
        onChanged();
        return this;
      }
      public Builder clearPositions() {
        positions_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }
      
      // optional int32 source = 7;
      private int source_ ;
      public boolean hasSource() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getSource() {
        return source_;
      }
      public Builder setSource(int value) {
        bitField0_ |= 0x00000040;
        source_ = value;
        onChanged();
        return this;
      }
      public Builder clearSource() {
        bitField0_ = (bitField0_ & ~0x00000040);
        source_ = 0;
        onChanged();
        return this;
      }
    }
    
    static {
      defaultInstance = new DownloadRequest(true);
      defaultInstance.initFields();
    }
    
  }
  
  private static Descriptors.Descriptor
    internal_static_com_nearme_themespace_protocol_request_DownloadRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_nearme_themespace_protocol_request_DownloadRequest_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\035DownloadRequestProtocol.proto\022&com.nea" +
      "rme.themespace.protocol.request\"\216\001\n\017Down" +
      "loadRequest\022\022\n\nproductIds\030\001 \003(\003\022\021\n\tuserT" +
      "oken\030\002 \001(\t\022\014\n\004imei\030\003 \001(\t\022\022\n\nsourceCode\030\004" +
      " \001(\t\022\017\n\007keyword\030\005 \001(\t\022\021\n\tpositions\030\006 \003(\005" +
      "\022\016\n\006source\030\007 \001(\005B\002H\001"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_nearme_themespace_protocol_request_DownloadRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_com_nearme_themespace_protocol_request_DownloadRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_nearme_themespace_protocol_request_DownloadRequest_descriptor,
              new String[] { "ProductIds", "UserToken", "Imei", "SourceCode", "Keyword", "Positions", "Source", },
              DownloadRequest.class,
              DownloadRequest.Builder.class);
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
