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

public final class SearchRequestProtocol {
    private static Descriptors.Descriptor internal_static_com_nearme_themespace_protocol_request_SearchListRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_nearme_themespace_protocol_request_SearchListRequest_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u001bSearchRequestProtocol.proto\u0012&com.nearme.themespace.protocol.request\"\u00c4\u0001\n\u0011SearchListRequest\u0012\u000f\n\u0007keyword\u0018\u0001 \u0001(\t\u0012\r\n\u0005start\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004size\u0018\u0003 \u0001(\u0005\u0012\f\n\u0004imei\u0018\u0004 \u0001(\t\u0012\u0012\n\nsourceCode\u0018\u0005 \u0001(\t\u0012\n\n\u0002os\u0018\u0006 \u0001(\u0005\u0012\u000e\n\u0006mobile\u0018\u0007 \u0001(\t\u0012\u0011\n\tuserToken\u0018\b \u0001(\t\u0012\u000e\n\u0006source\u0018\t \u0001(\u0005\u0012\u000e\n\u0006screen\u0018\n \u0001(\t\u0012\u0010\n\bposition\u0018\u000b \u0001(\u0005B\u0002H\u0001"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                SearchRequestProtocol.descriptor = root;
                SearchRequestProtocol.internal_static_com_nearme_themespace_protocol_request_SearchListRequest_descriptor = SearchRequestProtocol.getDescriptor()
                        .getMessageTypes().get(0);
                SearchRequestProtocol.internal_static_com_nearme_themespace_protocol_request_SearchListRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        SearchRequestProtocol.internal_static_com_nearme_themespace_protocol_request_SearchListRequest_descriptor,
                        new String[]{"Keyword", "Start", "Size", "Imei", "SourceCode", "Os", "Mobile", "UserToken",
                                "Source", "Screen", "Position"},
                        SearchListRequest.class, SearchListRequest.Builder.class);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0],
                assigner);
    }

    private SearchRequestProtocol() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface SearchListRequestOrBuilder extends MessageOrBuilder {
        boolean hasKeyword();
        String getKeyword();
        boolean hasStart();
        int getStart();
        boolean hasSize();
        int getSize();
        boolean hasImei();
        String getImei();
        boolean hasSourceCode();
        String getSourceCode();
        boolean hasOs();
        int getOs();
        boolean hasMobile();
        String getMobile();
        boolean hasUserToken();
        String getUserToken();
        boolean hasSource();
        int getSource();
        boolean hasScreen();
        String getScreen();
        boolean hasPosition();
        int getPosition();
    }

    public static final class SearchListRequest extends GeneratedMessage implements SearchListRequestOrBuilder {
        private static final long serialVersionUID = 0;
        private static final SearchListRequest defaultInstance;
        public static final int KEYWORD_FIELD_NUMBER = 1;
        public static final int START_FIELD_NUMBER = 2;
        public static final int SIZE_FIELD_NUMBER = 3;
        public static final int IMEI_FIELD_NUMBER = 4;
        public static final int SOURCECODE_FIELD_NUMBER = 5;
        public static final int OS_FIELD_NUMBER = 6;
        public static final int MOBILE_FIELD_NUMBER = 7;
        public static final int USERTOKEN_FIELD_NUMBER = 8;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int SCREEN_FIELD_NUMBER = 10;
        public static final int POSITION_FIELD_NUMBER = 11;
        private int bitField0_;
        private Object keyword_;
        private int start_;
        private int size_;
        private Object imei_;
        private Object sourceCode_;
        private int os_;
        private Object mobile_;
        private Object userToken_;
        private int source_;
        private Object screen_;
        private int position_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private SearchListRequest(Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        private SearchListRequest(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static SearchListRequest getDefaultInstance() {
            return defaultInstance;
        }

        public SearchListRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SearchRequestProtocol.internal_static_com_nearme_themespace_protocol_request_SearchListRequest_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return SearchRequestProtocol.internal_static_com_nearme_themespace_protocol_request_SearchListRequest_fieldAccessorTable;
        }

        public boolean hasKeyword() {
            return (bitField0_ & 1) == 1;
        }

        public String getKeyword() {
            Object ref = keyword_;
            if ((ref instanceof String))
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs))
                keyword_ = s;
            return s;
        }

        private ByteString getKeywordBytes() {
            Object ref = keyword_;
            if ((ref instanceof String)) {
                ByteString bs = ByteString.copyFromUtf8((String)ref);
                keyword_ = bs;
                return bs;
            }
            return (ByteString)ref;
        }

        public boolean hasStart() {
            return (bitField0_ & 0x2) == 2;
        }

        public int getStart() {
            return start_;
        }

        public boolean hasSize() {
            return (bitField0_ & 0x4) == 4;
        }

        public int getSize() {
            return size_;
        }

        public boolean hasImei() {
            return (bitField0_ & 0x8) == 8;
        }

        public String getImei() {
            Object ref = imei_;
            if ((ref instanceof String))
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs))
                imei_ = s;
            return s;
        }

        private ByteString getImeiBytes() {
            Object ref = imei_;
            if ((ref instanceof String)) {
                ByteString bs = ByteString.copyFromUtf8((String)ref);
                imei_ = bs;
                return bs;
            }
            return (ByteString)ref;
        }

        public boolean hasSourceCode() {
            return (bitField0_ & 0x10) == 16;
        }

        public String getSourceCode() {
            Object ref = sourceCode_;
            if ((ref instanceof String))
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs))
                sourceCode_ = s;
            return s;
        }

        private ByteString getSourceCodeBytes() {
            Object ref = sourceCode_;
            if ((ref instanceof String)) {
                ByteString bs = ByteString.copyFromUtf8((String)ref);
                sourceCode_ = bs;
                return bs;
            }
            return (ByteString)ref;
        }

        public boolean hasOs() {
            return (bitField0_ & 0x20) == 32;
        }

        public int getOs() {
            return os_;
        }

        public boolean hasMobile() {
            return (bitField0_ & 0x40) == 64;
        }

        public String getMobile() {
            Object ref = mobile_;
            if ((ref instanceof String))
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs))
                mobile_ = s;
            return s;
        }

        private ByteString getMobileBytes() {
            Object ref = mobile_;
            if ((ref instanceof String)) {
                ByteString bs = ByteString.copyFromUtf8((String)ref);
                mobile_ = bs;
                return bs;
            }
            return (ByteString)ref;
        }

        public boolean hasUserToken() {
            return (bitField0_ & 0x80) == 128;
        }

        public String getUserToken() {
            Object ref = userToken_;
            if ((ref instanceof String))
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs))
                userToken_ = s;
            return s;
        }

        private ByteString getUserTokenBytes() {
            Object ref = userToken_;
            if ((ref instanceof String)) {
                ByteString bs = ByteString.copyFromUtf8((String)ref);
                userToken_ = bs;
                return bs;
            }
            return (ByteString)ref;
        }

        public boolean hasSource() {
            return (bitField0_ & 0x100) == 256;
        }

        public int getSource() {
            return source_;
        }

        public boolean hasScreen() {
            return (bitField0_ & 0x200) == 512;
        }

        public String getScreen() {
            Object ref = screen_;
            if ((ref instanceof String))
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs))
                screen_ = s;
            return s;
        }

        private ByteString getScreenBytes() {
            Object ref = screen_;
            if ((ref instanceof String)) {
                ByteString bs = ByteString.copyFromUtf8((String)ref);
                screen_ = bs;
                return bs;
            }
            return (ByteString)ref;
        }

        public boolean hasPosition() {
            return (bitField0_ & 0x400) == 1024;
        }

        public int getPosition() {
            return position_;
        }

        private void initFields() {
            keyword_ = "";
            start_ = 0;
            size_ = 0;
            imei_ = "";
            sourceCode_ = "";
            os_ = 0;
            mobile_ = "";
            userToken_ = "";
            source_ = 0;
            screen_ = "";
            position_ = 0;
        }

        public final boolean isInitialized() {
            byte memoized = memoizedIsInitialized;
            if (memoized != -1)
                return memoized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if ((bitField0_ & 0x1) == 1)
                output.writeBytes(1, getKeywordBytes());
            if ((bitField0_ & 0x2) == 2)
                output.writeInt32(2, start_);
            if ((bitField0_ & 0x4) == 4)
                output.writeInt32(3, size_);
            if ((bitField0_ & 0x8) == 8)
                output.writeBytes(4, getImeiBytes());
            if ((bitField0_ & 0x10) == 16)
                output.writeBytes(5, getSourceCodeBytes());
            if ((bitField0_ & 0x20) == 32)
                output.writeInt32(6, os_);
            if ((bitField0_ & 0x40) == 64)
                output.writeBytes(7, getMobileBytes());
            if ((bitField0_ & 0x80) == 128)
                output.writeBytes(8, getUserTokenBytes());
            if ((bitField0_ & 0x100) == 256)
                output.writeInt32(9, source_);
            if ((bitField0_ & 0x200) == 512)
                output.writeBytes(10, getScreenBytes());
            if ((bitField0_ & 0x400) == 1024)
                output.writeInt32(11, position_);
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int memoized = memoizedSerializedSize;
            if (memoized != -1)
                return memoized;
            int size = 0;
            if ((bitField0_ & 0x1) == 1)
                size += CodedOutputStream.computeBytesSize(1, getKeywordBytes());
            if ((bitField0_ & 0x2) == 2)
                size += CodedOutputStream.computeInt32Size(2, start_);
            if ((bitField0_ & 0x4) == 4)
                size += CodedOutputStream.computeInt32Size(3, size_);
            if ((bitField0_ & 0x8) == 8)
                size += CodedOutputStream.computeBytesSize(4, getImeiBytes());
            if ((bitField0_ & 0x10) == 16)
                size += CodedOutputStream.computeBytesSize(5, getSourceCodeBytes());
            if ((bitField0_ & 0x20) == 32)
                size += CodedOutputStream.computeInt32Size(6, os_);
            if ((bitField0_ & 0x40) == 64)
                size += CodedOutputStream.computeBytesSize(7, getMobileBytes());
            if ((bitField0_ & 0x80) == 128)
                size += CodedOutputStream.computeBytesSize(8, getUserTokenBytes());
            if ((bitField0_ & 0x100) == 256)
                size += CodedOutputStream.computeInt32Size(9, source_);
            if ((bitField0_ & 0x200) == 512)
                size += CodedOutputStream.computeBytesSize(10, getScreenBytes());
            if ((bitField0_ & 0x400) == 1024)
                size += CodedOutputStream.computeInt32Size(11, position_);
            int total = size + getUnknownFields().getSerializedSize();
            memoizedSerializedSize = total;
            return total;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SearchListRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return ((Builder)newBuilder().mergeFrom(data)).buildParsed();
        }

        public static SearchListRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static SearchListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((Builder)newBuilder().mergeFrom(data)).buildParsed();
        }

        public static SearchListRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static SearchListRequest parseFrom(InputStream input)
                throws IOException {
            return ((Builder)newBuilder().mergeFrom(input)).buildParsed();
        }

        public static SearchListRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        public static SearchListRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input))
                return builder.buildParsed();
            return null;
        }

        public static SearchListRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry))
                return builder.buildParsed();
            return null;
        }

        public static SearchListRequest parseFrom(CodedInputStream input)
                throws IOException {
            return ((Builder)newBuilder().mergeFrom(input)).buildParsed();
        }

        public static SearchListRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SearchListRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        static {
            defaultInstance = new SearchListRequest(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements SearchRequestProtocol.SearchListRequestOrBuilder {
            private int bitField0_;
            private Object keyword_ = "";
            private int start_;
            private int size_;
            private Object imei_ = "";
            private Object sourceCode_ = "";
            private int os_;
            private Object mobile_ = "";
            private Object userToken_ = "";
            private int source_;
            private Object screen_ = "";
            private int position_;

            public static final Descriptors.Descriptor getDescriptor() {
                return SearchRequestProtocol.internal_static_com_nearme_themespace_protocol_request_SearchListRequest_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return SearchRequestProtocol.internal_static_com_nearme_themespace_protocol_request_SearchListRequest_fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean flag = SearchRequestProtocol.SearchListRequest.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                keyword_ = "";
                bitField0_ = (0xFFFFFFFE & bitField0_);
                start_ = 0;
                bitField0_ = (0xFFFFFFFD & bitField0_);
                size_ = 0;
                bitField0_ = (0xFFFFFFFB & bitField0_);
                imei_ = "";
                bitField0_ = (0xFFFFFFF7 & bitField0_);
                sourceCode_ = "";
                bitField0_ = (0xFFFFFFEF & bitField0_);
                os_ = 0;
                bitField0_ = (0xFFFFFFDF & bitField0_);
                mobile_ = "";
                bitField0_ = (0xFFFFFFBF & bitField0_);
                userToken_ = "";
                bitField0_ = (0xFFFFFF7F & bitField0_);
                source_ = 0;
                bitField0_ = (0xFFFFFEFF & bitField0_);
                screen_ = "";
                bitField0_ = (0xFFFFFDFF & bitField0_);
                position_ = 0;
                bitField0_ = (0xFFFFFBFF & bitField0_);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return SearchRequestProtocol.SearchListRequest.getDescriptor();
            }

            public SearchRequestProtocol.SearchListRequest getDefaultInstanceForType() {
                return SearchRequestProtocol.SearchListRequest.getDefaultInstance();
            }

            public SearchRequestProtocol.SearchListRequest build() {
                SearchRequestProtocol.SearchListRequest result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            private SearchRequestProtocol.SearchListRequest buildParsed()
                    throws InvalidProtocolBufferException {
                SearchRequestProtocol.SearchListRequest result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                return result;
            }

            public SearchRequestProtocol.SearchListRequest buildPartial() {
                SearchRequestProtocol.SearchListRequest result = new SearchRequestProtocol.SearchListRequest(this);
                int fromBits = bitField0_;
                int toBits = 0;
                if ((fromBits & 0x1) == 1)
                    toBits |= 1;
                result.keyword_ = keyword_;
                if ((fromBits & 0x2) == 2)
                    toBits |= 2;
                result.start_ = start_;
                if ((fromBits & 0x4) == 4)
                    toBits |= 4;
                result.size_ = size_;
                if ((fromBits & 0x8) == 8)
                    toBits |= 8;
                result.imei_ = imei_;
                if ((fromBits & 0x10) == 16)
                    toBits |= 16;
                result.sourceCode_ = sourceCode_;
                if ((fromBits & 0x20) == 32)
                    toBits |= 32;
                result.os_ = os_;
                if ((fromBits & 0x40) == 64)
                    toBits |= 64;
                result.mobile_ = mobile_;
                if ((fromBits & 0x80) == 128)
                    toBits |= 128;
                result.userToken_ = userToken_;
                if ((fromBits & 0x100) == 256)
                    toBits |= 256;
                result.source_ = source_;
                if ((fromBits & 0x200) == 512)
                    toBits |= 512;
                result.screen_ = screen_;
                if ((fromBits & 0x400) == 1024)
                    toBits |= 1024;
                result.position_ = position_;
                result.bitField0_ = toBits;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof SearchRequestProtocol.SearchListRequest))
                    return mergeFrom((SearchRequestProtocol.SearchListRequest)other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SearchRequestProtocol.SearchListRequest other) {
                if (other == SearchRequestProtocol.SearchListRequest.getDefaultInstance())
                    return this;
                if (other.hasKeyword())
                    setKeyword(other.getKeyword());
                if (other.hasStart())
                    setStart(other.getStart());
                if (other.hasSize())
                    setSize(other.getSize());
                if (other.hasImei())
                    setImei(other.getImei());
                if (other.hasSourceCode())
                    setSourceCode(other.getSourceCode());
                if (other.hasOs())
                    setOs(other.getOs());
                if (other.hasMobile())
                    setMobile(other.getMobile());
                if (other.hasUserToken())
                    setUserToken(other.getUserToken());
                if (other.hasSource())
                    setSource(other.getSource());
                if (other.hasScreen())
                    setScreen(other.getScreen());
                if (other.hasPosition())
                    setPosition(other.getPosition());
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        case 10:
                            bitField0_ = (0x1 | bitField0_);
                            keyword_ = input.readBytes();
                            break;
                        case 16:
                            bitField0_ = (0x2 | bitField0_);
                            start_ = input.readInt32();
                            break;
                        case 24:
                            bitField0_ = (0x4 | bitField0_);
                            size_ = input.readInt32();
                            break;
                        case 34:
                            bitField0_ = (0x8 | bitField0_);
                            imei_ = input.readBytes();
                            break;
                        case 42:
                            bitField0_ = (0x10 | bitField0_);
                            sourceCode_ = input.readBytes();
                            break;
                        case 48:
                            bitField0_ = (0x20 | bitField0_);
                            os_ = input.readInt32();
                            break;
                        case 58:
                            bitField0_ = (0x40 | bitField0_);
                            mobile_ = input.readBytes();
                            break;
                        case 66:
                            bitField0_ = (0x80 | bitField0_);
                            userToken_ = input.readBytes();
                            break;
                        case 72:
                            bitField0_ = (0x100 | bitField0_);
                            source_ = input.readInt32();
                            break;
                        case 82:
                            bitField0_ = (0x200 | bitField0_);
                            screen_ = input.readBytes();
                            break;
                        case 88:
                            bitField0_ = (0x400 | bitField0_);
                            position_ = input.readInt32();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                setUnknownFields(unknownFields.build());
                                onChanged();
                                return this;
                            }
                            break;
                    }
                }
            }

            public boolean hasKeyword() {
                return (bitField0_ & 0x1) == 1;
            }

            public String getKeyword() {
                Object ref = keyword_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString)ref)
                            .toStringUtf8();
                    keyword_ = s;
                    return s;
                }
                return (String) ref;
            }

            public Builder setKeyword(String value) {
                if (value == null)
                    throw new NullPointerException();
                bitField0_ = (0x1 | bitField0_);
                keyword_ = value;
                onChanged();
                return this;
            }

            public Builder clearKeyword() {
                bitField0_ = (0xFFFFFFFE & bitField0_);
                keyword_ = SearchRequestProtocol.SearchListRequest.getDefaultInstance().getKeyword();
                onChanged();
                return this;
            }

            void setKeyword(ByteString value) {
                bitField0_ = (0x1 | bitField0_);
                keyword_ = value;
                onChanged();
            }

            public boolean hasStart() {
                return (bitField0_ & 0x2) == 2;
            }

            public int getStart() {
                return start_;
            }

            public Builder setStart(int value) {
                bitField0_ = (0x2 | bitField0_);
                start_ = value;
                onChanged();
                return this;
            }

            public Builder clearStart() {
                bitField0_ = (0xFFFFFFFD & bitField0_);
                start_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSize() {
                return (bitField0_ & 0x4) == 4;
            }

            public int getSize() {
                return size_;
            }

            public Builder setSize(int value) {
                bitField0_ = (0x4 | bitField0_);
                size_ = value;
                onChanged();
                return this;
            }

            public Builder clearSize() {
                bitField0_ = (0xFFFFFFFB & bitField0_);
                size_ = 0;
                onChanged();
                return this;
            }

            public boolean hasImei() {
                return (bitField0_ & 0x8) == 8;
            }

            public String getImei() {
                Object ref = imei_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString)ref)
                            .toStringUtf8();
                    imei_ = s;
                    return s;
                }
                return (String) ref;
            }

            public Builder setImei(String value) {
                if (value == null)
                    throw new NullPointerException();
                bitField0_ = (0x8 | bitField0_);
                imei_ = value;
                onChanged();
                return this;
            }

            public Builder clearImei() {
                bitField0_ = (0xFFFFFFF7 & bitField0_);
                imei_ = SearchRequestProtocol.SearchListRequest.getDefaultInstance().getImei();
                onChanged();
                return this;
            }

            void setImei(ByteString value) {
                bitField0_ = (0x8 | bitField0_);
                imei_ = value;
                onChanged();
            }

            public boolean hasSourceCode() {
                return (bitField0_ & 0x10) == 16;
            }

            public String getSourceCode() {
                Object ref = sourceCode_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString)ref)
                            .toStringUtf8();
                    sourceCode_ = s;
                    return s;
                }
                return (String) ref;
            }

            public Builder setSourceCode(String value) {
                if (value == null)
                    throw new NullPointerException();
                bitField0_ = (0x10 | bitField0_);
                sourceCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearSourceCode() {
                bitField0_ = (0xFFFFFFEF & bitField0_);
                sourceCode_ = SearchRequestProtocol.SearchListRequest.getDefaultInstance().getSourceCode();
                onChanged();
                return this;
            }

            void setSourceCode(ByteString value) {
                bitField0_ = (0x10 | bitField0_);
                sourceCode_ = value;
                onChanged();
            }

            public boolean hasOs() {
                return (bitField0_ & 0x20) == 32;
            }

            public int getOs() {
                return os_;
            }

            public Builder setOs(int value) {
                bitField0_ = (0x20 | bitField0_);
                os_ = value;
                onChanged();
                return this;
            }

            public Builder clearOs() {
                bitField0_ = (0xFFFFFFDF & bitField0_);
                os_ = 0;
                onChanged();
                return this;
            }

            public boolean hasMobile() {
                return (bitField0_ & 0x40) == 64;
            }

            public String getMobile() {
                Object ref = mobile_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString)ref)
                            .toStringUtf8();
                    mobile_ = s;
                    return s;
                }
                return (String) ref;
            }

            public Builder setMobile(String value) {
                if (value == null)
                    throw new NullPointerException();
                bitField0_ = (0x40 | bitField0_);
                mobile_ = value;
                onChanged();
                return this;
            }

            public Builder clearMobile() {
                bitField0_ = (0xFFFFFFBF & bitField0_);
                mobile_ = SearchRequestProtocol.SearchListRequest.getDefaultInstance().getMobile();
                onChanged();
                return this;
            }

            void setMobile(ByteString value) {
                bitField0_ = (0x40 | bitField0_);
                mobile_ = value;
                onChanged();
            }

            public boolean hasUserToken() {
                return (bitField0_ & 0x80) == 128;
            }

            public String getUserToken() {
                Object ref = userToken_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString)ref)
                            .toStringUtf8();
                    userToken_ = s;
                    return s;
                }
                return (String) ref;
            }

            public Builder setUserToken(String value) {
                if (value == null)
                    throw new NullPointerException();
                bitField0_ = (0x80 | bitField0_);
                userToken_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserToken() {
                bitField0_ = (0xFFFFFF7F & bitField0_);
                userToken_ = SearchRequestProtocol.SearchListRequest.getDefaultInstance().getUserToken();
                onChanged();
                return this;
            }

            void setUserToken(ByteString value) {
                bitField0_ = (0x80 | bitField0_);
                userToken_ = value;
                onChanged();
            }

            public boolean hasSource() {
                return (bitField0_ & 0x100) == 256;
            }

            public int getSource() {
                return source_;
            }

            public Builder setSource(int value) {
                bitField0_ = (0x100 | bitField0_);
                source_ = value;
                onChanged();
                return this;
            }

            public Builder clearSource() {
                bitField0_ = (0xFFFFFEFF & bitField0_);
                source_ = 0;
                onChanged();
                return this;
            }

            public boolean hasScreen() {
                return (bitField0_ & 0x200) == 512;
            }

            public String getScreen() {
                Object ref = screen_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString)ref)
                            .toStringUtf8();
                    screen_ = s;
                    return s;
                }
                return (String) ref;
            }

            public Builder setScreen(String value) {
                if (value == null)
                    throw new NullPointerException();
                bitField0_ = (0x200 | bitField0_);
                screen_ = value;
                onChanged();
                return this;
            }

            public Builder clearScreen() {
                bitField0_ = (0xFFFFFDFF & bitField0_);
                screen_ = SearchRequestProtocol.SearchListRequest.getDefaultInstance().getScreen();
                onChanged();
                return this;
            }

            void setScreen(ByteString value) {
                bitField0_ = (0x200 | bitField0_);
                screen_ = value;
                onChanged();
            }

            public boolean hasPosition() {
                return (bitField0_ & 0x400) == 1024;
            }

            public int getPosition() {
                return position_;
            }

            public Builder setPosition(int value) {
                bitField0_ = (0x400 | bitField0_);
                position_ = value;
                onChanged();
                return this;
            }

            public Builder clearPosition() {
                bitField0_ = (0xFFFFFBFF & bitField0_);
                position_ = 0;
                onChanged();
                return this;
            }
        }
    }
}
