/*
 * Defines one protocol buffer message with nine optional fields and the builder that produces it,
 * plus the descriptor wiring that reflection-based protobuf calls rely on. A Builder collects
 * values through setters or by reading wire tags in mergeFrom(CodedInputStream, ...), recording
 * each field's presence as one bit in bitField0_. buildPartial copies the values and presence bits
 * into an immutable ProductDetailRequest, whose writeTo and getSerializedSize emit only fields
 * whose bit is set. String fields are held as Object, either a String or a ByteString, and are
 * converted lazily and cached in whichever form was last asked for. The static block at the end
 * builds the file descriptor and field accessor table that both getDescriptor methods and
 * internalGetFieldAccessorTable return.
 */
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

public final class ProductDetailRequestProtocol
{

    /**
     * Private so the holder is never instantiated; it only scopes the message type and the static
     * descriptor fields.
     */
    private ProductDetailRequestProtocol ()
    {
    }

    /**
     * Empty body: the registry is left unchanged, and the descriptor assigner below also returns
     * null for extensions.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry)
    {
    }

    /**
     * Read-only view shared by the message and its builder, so callers can inspect either one;
     * each hasX reports the field's presence bit and each getX returns the stored value, or the
     * field's default when the bit is clear.
     */
    public interface ProductDetailRequestOrBuilder
            extends MessageOrBuilder
    {

        boolean hasMasterId();

        long getMasterId();

        boolean hasImei();

        String getImei();

        boolean hasSourceCode();

        String getSourceCode();

        boolean hasPosition();

        int getPosition();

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
    }

    /**
     * Immutable once built: its fields are written only by buildPartial, by initFields on the
     * default instance, and by the lazy String/ByteString caching, which changes a field's
     * representation but not its encoded bytes.
     */
    public static final class ProductDetailRequest
            extends GeneratedMessage
            implements ProductDetailRequestOrBuilder
    {

        /**
         * Assigned in the static block near the end of this class; all fields hold defaults and no
         * presence bits are set, and mergeFrom(ProductDetailRequest) uses identity with it as a
         * shortcut.
         */
        private static final ProductDetailRequest defaultInstance;

        private ProductDetailRequest(Builder builder)
        {
            // Hands the builder to the superclass; field values and presence bits are copied
            // afterwards by buildPartial.
            super(builder);
        }

        /**
         * Used only by the static block to create the default instance; the flag is ignored and
         * the fields stay null or zero until initFields runs.
         */
        private ProductDetailRequest(boolean noInit)
        {
        }

        public static ProductDetailRequest getDefaultInstance()
        {
            return defaultInstance;
        }

        public ProductDetailRequest getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
            // Reading this static field triggers initialization of the outer class, whose static
            // block assigns it before the value is returned.
            return ProductDetailRequestProtocol.internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable()
        {
            // Table the superclass uses for reflection-based field access by descriptor; built in
            // the outer static block from the camel-case names of the accessor methods.
            return ProductDetailRequestProtocol.internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_fieldAccessorTable;
        }

        /**
         * Presence bits: bit 0 (0x001) masterId through bit 8 (0x100) screen, following field
         * numbers 1 to 9; for example, a message with only masterId and os set holds 0x011.
         */
        private int bitField0_;
        /**
         * Wire tag is (field number << 3) | wire type, so masterId, a varint, is read and written
         * with tag 1 << 3 | 0 = 8.
         */
        public static final int MASTERID_FIELD_NUMBER = 1;
        private long masterId_;

        public boolean hasMasterId()
        {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getMasterId()
        {
            return masterId_;
        }

        public static final int IMEI_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString: parsing stores raw bytes, getImei swaps in the
         * decoded String, and getImeiBytes swaps back to encoded bytes.
         */
        private Object imei_;

        public boolean hasImei()
        {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getImei()
        {
            // Read into a local once so a concurrent cache swap cannot change the type between the
            // instanceof check and the cast.
            Object ref = imei_;
            if (ref instanceof String)
            {
                return (String) ref;
            } else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8; otherwise the
                // raw bytes are kept so serialization writes back the exact bytes received, and
                // each call decodes again with replacement characters.
                if (Internal.isValidUtf8(bs))
                {
                    imei_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes the String once and caches the ByteString, so the size computation and writeTo,
         * which both call this, share one encoding.
         */
        private ByteString getImeiBytes()
        {
            Object ref = imei_;
            if (ref instanceof String)
            {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                imei_ = b;
                return b;
            } else
            {
                return (ByteString) ref;
            }
        }

        public static final int SOURCECODE_FIELD_NUMBER = 3;
        /**
         * Same String/ByteString dual representation and caching rules as imei_.
         */
        private Object sourceCode_;

        public boolean hasSourceCode()
        {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getSourceCode()
        {
            Object ref = sourceCode_;
            if (ref instanceof String)
            {
                return (String) ref;
            } else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caches only valid UTF-8, so malformed bytes survive a later re-serialization
                // unchanged.
                if (Internal.isValidUtf8(bs))
                {
                    sourceCode_ = s;
                }
                return s;
            }
        }

        /**
         * Used by getSerializedSize and writeTo; after the first call the field holds the
         * ByteString form.
         */
        private ByteString getSourceCodeBytes()
        {
            Object ref = sourceCode_;
            if (ref instanceof String)
            {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                sourceCode_ = b;
                return b;
            } else
            {
                return (ByteString) ref;
            }
        }

        public static final int POSITION_FIELD_NUMBER = 4;
        /**
         * Plain int32 field; the getter returns 0 when absent because both initFields and the
         * builder default to 0.
         */
        private int position_;

        public boolean hasPosition()
        {
            // Presence comes only from the bit, so an explicitly set 0 still reports true and is
            // still written.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getPosition()
        {
            return position_;
        }

        public static final int OS_FIELD_NUMBER = 5;
        private int os_;

        public boolean hasOs()
        {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getOs()
        {
            return os_;
        }

        public static final int MOBILE_FIELD_NUMBER = 6;
        /**
         * Same dual String/ByteString representation as the other string fields; a parse leaves it
         * as bytes until first read.
         */
        private Object mobile_;

        public boolean hasMobile()
        {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getMobile()
        {
            Object ref = mobile_;
            if (ref instanceof String)
            {
                return (String) ref;
            } else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Valid UTF-8 is swapped to the decoded String; invalid bytes stay raw so writeTo
                // emits them as received.
                if (Internal.isValidUtf8(bs))
                {
                    mobile_ = s;
                }
                return s;
            }
        }

        /**
         * Caches the encoded form so size computation and writing do not encode twice.
         */
        private ByteString getMobileBytes()
        {
            Object ref = mobile_;
            if (ref instanceof String)
            {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                mobile_ = b;
                return b;
            } else
            {
                return (ByteString) ref;
            }
        }

        public static final int USERTOKEN_FIELD_NUMBER = 7;
        /**
         * String or ByteString, converted on demand like imei_.
         */
        private Object userToken_;

        public boolean hasUserToken()
        {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public String getUserToken()
        {
            Object ref = userToken_;
            if (ref instanceof String)
            {
                return (String) ref;
            } else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caching depends on valid UTF-8, keeping malformed input byte-exact for
                // re-serialization.
                if (Internal.isValidUtf8(bs))
                {
                    userToken_ = s;
                }
                return s;
            }
        }

        /**
         * Serialization path; leaves the field in ByteString form.
         */
        private ByteString getUserTokenBytes()
        {
            Object ref = userToken_;
            if (ref instanceof String)
            {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                userToken_ = b;
                return b;
            } else
            {
                return (ByteString) ref;
            }
        }

        public static final int SOURCE_FIELD_NUMBER = 8;
        /**
         * int32 field at bit 0x080; 0 is both the default and a legal explicit value,
         * distinguished only by hasSource.
         */
        private int source_;

        public boolean hasSource()
        {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public int getSource()
        {
            return source_;
        }

        public static final int SCREEN_FIELD_NUMBER = 9;
        /**
         * String or ByteString, with the same lazy conversion as the other string fields.
         */
        private Object screen_;

        public boolean hasScreen()
        {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public String getScreen()
        {
            Object ref = screen_;
            if (ref instanceof String)
            {
                return (String) ref;
            } else
            {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Bytes are replaced by the decoded String only when they form valid UTF-8.
                if (Internal.isValidUtf8(bs))
                {
                    screen_ = s;
                }
                return s;
            }
        }

        /**
         * Last string field written; returns and caches the ByteString form.
         */
        private ByteString getScreenBytes()
        {
            Object ref = screen_;
            if (ref instanceof String)
            {
                ByteString b = ByteString
                        .copyFromUtf8((String) ref);
                screen_ = b;
                return b;
            } else
            {
                return (ByteString) ref;
            }
        }

        /**
         * Called only for the default instance; built messages get every value copied from the
         * builder in buildPartial instead.
         */
        private void initFields()
        {
            masterId_ = 0L;
            imei_ = "";
            sourceCode_ = "";
            position_ = 0;
            os_ = 0;
            mobile_ = "";
            userToken_ = "";
            source_ = 0;
            screen_ = "";
        }

        /**
         * Three-state cache: -1 not yet computed, 1 initialized; with no required fields the check
         * always stores 1 on first call.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
            {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException
        {
            // Result discarded; computing the size first also fills the ByteString caches of the
            // string fields, so the writes below reuse those encodings.
            getSerializedSize();
            // Fields are written in field-number order and only when their presence bit is set, so
            // a field holding its default but marked present is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                output.writeInt64(1, masterId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                output.writeBytes(2, getImeiBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                output.writeBytes(3, getSourceCodeBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                output.writeInt32(4, position_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010))
            {
                output.writeInt32(5, os_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020))
            {
                output.writeBytes(6, getMobileBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040))
            {
                output.writeBytes(7, getUserTokenBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080))
            {
                output.writeInt32(8, source_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100))
            {
                output.writeBytes(9, getScreenBytes());
            }
            // Unknown fields kept from parsing are appended after the known fields, so
            // unrecognized data survives a parse and re-serialize round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not yet computed; the value stays valid because a built message's encoded
         * content never changes.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums the tag plus payload size of each present field. Example: masterId = 5 alone costs
         * 1 tag byte plus 1 varint byte = 2; adding imei "abc" costs 1 tag + 1 length + 3 bytes =
         * 5, for 7 in total. A negative int32 such as position = -1 is sign-extended to a 10-byte
         * varint, costing 11 bytes with its tag.
         */
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                size += CodedOutputStream
                        .computeInt64Size(1, masterId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                size += CodedOutputStream
                        .computeBytesSize(2, getImeiBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                size += CodedOutputStream
                        .computeBytesSize(3, getSourceCodeBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                size += CodedOutputStream
                        .computeInt32Size(4, position_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010))
            {
                size += CodedOutputStream.computeInt32Size(5, os_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020))
            {
                size += CodedOutputStream
                        .computeBytesSize(6, getMobileBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040))
            {
                size += CodedOutputStream
                        .computeBytesSize(7, getUserTokenBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080))
            {
                size += CodedOutputStream
                        .computeInt32Size(8, source_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100))
            {
                size += CodedOutputStream
                        .computeBytesSize(9, getScreenBytes());
            }
            // Unknown fields count too, matching what writeTo appends after the known fields.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed version id for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException
        {
            // Defers to the superclass's replacement object for Java serialization.
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload starts from an empty builder, merges the whole input and
         * finishes with buildParsed; malformed input surfaces as InvalidProtocolBufferException or
         * IOException from the merge step.
         */
        public static ProductDetailRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static ProductDetailRequest parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static ProductDetailRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static ProductDetailRequest parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static ProductDetailRequest parseFrom(
                InputStream input)
                throws IOException
        {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static ProductDetailRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads a length prefix and then exactly that many bytes, so several messages can share
         * one stream.
         */
        public static ProductDetailRequest parseDelimitedFrom(
                InputStream input)
                throws IOException
        {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input))
            {
                return builder.buildParsed();
            } else
            {
                // Reached when mergeDelimitedFrom returns false, meaning the stream ended before
                // another length prefix; callers must handle null as end of input.
                return null;
            }
        }

        public static ProductDetailRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            Builder builder = newBuilder();
            // Same as the overload above, but with the registry passed through to the merge.
            if (builder.mergeDelimitedFrom(input, extensionRegistry))
            {
                return builder.buildParsed();
            } else
            {
                return null;
            }
        }

        public static ProductDetailRequest parseFrom(
                CodedInputStream input)
                throws IOException
        {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static ProductDetailRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        /**
         * Copies only the prototype's present fields and its unknown fields, so presence bits
         * carry over exactly.
         */
        public static Builder newBuilder(
                ProductDetailRequest prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns a new, independent builder seeded from this message; changing it never alters
         * this message.
         */
        public Builder toBuilder()
        {
            return newBuilder(this);
        }

        /**
         * Used when this message is nested in another builder; the parent is notified through
         * onChanged when this builder changes.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent)
        {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart with its own copies of every field and of bitField0_; each setter
         * sets the matching bit and calls onChanged, and buildPartial snapshots the state into a
         * new message.
         */
        public static final class Builder
                extends
                GeneratedMessage.Builder<Builder>
                implements
                ProductDetailRequestOrBuilder
        {
            public static final Descriptors.Descriptor getDescriptor()
            {
                return ProductDetailRequestProtocol.internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable()
            {
                return ProductDetailRequestProtocol.internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_fieldAccessorTable;
            }

            private Builder()
            {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent)
            {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The message has no message-typed fields, so there are no field sub-builders to
             * create and the branch body is empty.
             */
            private void maybeForceBuilderInitialization()
            {
                if (ProductDetailRequest.alwaysUseFieldBuilders)
                {
                }
            }

            private static Builder create()
            {
                return new Builder();
            }

            /**
             * Resets each value to its default and clears its presence bit; super.clear() also
             * drops the unknown fields, leaving the builder equal to a fresh one.
             */
            public Builder clear()
            {
                super.clear();
                masterId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                imei_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                sourceCode_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                position_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                os_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                mobile_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                userToken_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                source_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                screen_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            public Builder clone()
            {
                // Snapshots the current state into a message and merges it into a new builder;
                // because merging copies only present fields, presence bits are kept exactly.
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType()
            {
                return ProductDetailRequest
                        .getDescriptor();
            }

            public ProductDetailRequest getDefaultInstanceForType()
            {
                return ProductDetailRequest.getDefaultInstance();
            }

            /**
             * With no required fields the check always passes here, so build behaves like
             * buildPartial.
             */
            public ProductDetailRequest build()
            {
                ProductDetailRequest result = buildPartial();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Parse-path variant: a failed initialization check would be reported as
             * InvalidProtocolBufferException rather than an unchecked exception.
             */
            private ProductDetailRequest buildParsed()
                    throws InvalidProtocolBufferException
            {
                ProductDetailRequest result = buildPartial();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies every value whether or not its bit is set, but rebuilds presence one bit at a
             * time; for example, a builder holding 0x105 (masterId, sourceCode, screen) yields a
             * message with 0x105. String fields share the builder's String or ByteString
             * reference, both of which are immutable types.
             */
            public ProductDetailRequest buildPartial()
            {
                ProductDetailRequest result = new ProductDetailRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001))
                {
                    to_bitField0_ |= 0x00000001;
                }
                result.masterId_ = masterId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002))
                {
                    to_bitField0_ |= 0x00000002;
                }
                result.imei_ = imei_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004))
                {
                    to_bitField0_ |= 0x00000004;
                }
                result.sourceCode_ = sourceCode_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008))
                {
                    to_bitField0_ |= 0x00000008;
                }
                result.position_ = position_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010))
                {
                    to_bitField0_ |= 0x00000010;
                }
                result.os_ = os_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020))
                {
                    to_bitField0_ |= 0x00000020;
                }
                result.mobile_ = mobile_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040))
                {
                    to_bitField0_ |= 0x00000040;
                }
                result.userToken_ = userToken_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080))
                {
                    to_bitField0_ |= 0x00000080;
                }
                result.source_ = source_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100))
                {
                    to_bitField0_ |= 0x00000100;
                }
                result.screen_ = screen_;
                result.bitField0_ = to_bitField0_;
                // Tells the superclass a message was produced from this builder.
                onBuilt();
                return result;
            }

            public Builder mergeFrom(
                    Message other)
            {
                // Same-type messages take the typed path below; any other Message goes through the
                // superclass's descriptor-driven merge.
                if (other instanceof ProductDetailRequest)
                {
                    return mergeFrom((ProductDetailRequest) other);
                } else
                {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ProductDetailRequest other)
            {
                // Merging the default instance adds nothing, so it returns before any setter runs.
                if (other == ProductDetailRequest
                        .getDefaultInstance())
                    return this;
                // Each present field in other overwrites the builder's value; absent fields leave
                // the builder untouched, so values set earlier survive.
                if (other.hasMasterId())
                {
                    setMasterId(other.getMasterId());
                }
                if (other.hasImei())
                {
                    // getImei decodes other's bytes into a String, so malformed UTF-8 in other
                    // arrives here as the decoded text, not the raw bytes.
                    setImei(other.getImei());
                }
                if (other.hasSourceCode())
                {
                    setSourceCode(other.getSourceCode());
                }
                if (other.hasPosition())
                {
                    setPosition(other.getPosition());
                }
                if (other.hasOs())
                {
                    setOs(other.getOs());
                }
                if (other.hasMobile())
                {
                    setMobile(other.getMobile());
                }
                if (other.hasUserToken())
                {
                    setUserToken(other.getUserToken());
                }
                if (other.hasSource())
                {
                    setSource(other.getSource());
                }
                if (other.hasScreen())
                {
                    setScreen(other.getScreen());
                }
                // Unknown fields are combined with those already held rather than replaced.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized()
            {
                // No required fields exist, so a builder is always complete.
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                // Starts from the unknown fields already held, so repeated merges keep earlier
                // unrecognized data.
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
                        this.getUnknownFields());
                while (true)
                {
                    // Tag 0 signals the end of input; otherwise the tag packs field number and
                    // wire type.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        default:
                        {
                            // Unrecognized tags, including a known field number with an unexpected
                            // wire type, are stored as unknown fields; a false return ends the
                            // merge early, and the unknown fields gathered so far are still saved.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                            {
                                this.setUnknownFields(unknownFields.build());
                                onChanged();
                                return this;
                            }
                            break;
                        }
                        // 8 = field 1 with varint wire type; a repeated occurrence overwrites, so
                        // the last value on the wire wins.
                        case 8:
                        {
                            bitField0_ |= 0x00000001;
                            masterId_ = input.readInt64();
                            break;
                        }
                        // 18 = field 2 with length-delimited wire type; the raw bytes are stored
                        // without a UTF-8 check and decoded only when read.
                        case 18:
                        {
                            bitField0_ |= 0x00000002;
                            imei_ = input.readBytes();
                            break;
                        }
                        case 26:
                        {
                            bitField0_ |= 0x00000004;
                            sourceCode_ = input.readBytes();
                            break;
                        }
                        // 32 = field 4, varint; an int32 written as a 10-byte negative varint is
                        // read back to the same value.
                        case 32:
                        {
                            bitField0_ |= 0x00000008;
                            position_ = input.readInt32();
                            break;
                        }
                        case 40:
                        {
                            bitField0_ |= 0x00000010;
                            os_ = input.readInt32();
                            break;
                        }
                        case 50:
                        {
                            bitField0_ |= 0x00000020;
                            mobile_ = input.readBytes();
                            break;
                        }
                        case 58:
                        {
                            bitField0_ |= 0x00000040;
                            userToken_ = input.readBytes();
                            break;
                        }
                        case 64:
                        {
                            bitField0_ |= 0x00000080;
                            source_ = input.readInt32();
                            break;
                        }
                        // 74 = field 9, length-delimited; stored as bytes like the other string
                        // fields.
                        case 74:
                        {
                            bitField0_ |= 0x00000100;
                            screen_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            /**
             * Same bit layout as the message's bitField0_, so buildPartial can copy presence bit
             * for bit.
             */
            private int bitField0_;
            private long masterId_;

            public boolean hasMasterId()
            {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getMasterId()
            {
                return masterId_;
            }

            /**
             * Setting 0 still marks the field present, so it will be serialized.
             */
            public Builder setMasterId(long value)
            {
                bitField0_ |= 0x00000001;
                masterId_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears both the bit and the value, so the field is neither written nor reported as
             * present.
             */
            public Builder clearMasterId()
            {
                bitField0_ = (bitField0_ & ~0x00000001);
                masterId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; parsing replaces it with a ByteString until first read.
             */
            private Object imei_ = "";

            public boolean hasImei()
            {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Unlike the message getter, this caches the decoded String even for malformed bytes,
             * so after one read the raw bytes are gone and buildPartial carries the decoded text.
             */
            public String getImei()
            {
                Object ref = imei_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref).toStringUtf8();
                    imei_ = s;
                    return s;
                } else
                {
                    return (String) ref;
                }
            }

            public Builder setImei(String value)
            {
                // Null is rejected before the presence bit is touched, leaving the builder
                // unchanged on failure.
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                imei_ = value;
                onChanged();
                return this;
            }

            public Builder clearImei()
            {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Takes the default from the default instance rather than a literal, giving the
                // same value as initFields.
                imei_ = getDefaultInstance().getImei();
                onChanged();
                return this;
            }

            /**
             * Package-private setter that stores raw bytes without a null check or UTF-8
             * validation, and does not return the builder for chaining.
             */
            void setImei(ByteString value)
            {
                bitField0_ |= 0x00000002;
                imei_ = value;
                onChanged();
            }

            private Object sourceCode_ = "";

            public boolean hasSourceCode()
            {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Decodes and caches unconditionally, so malformed bytes become replacement characters
             * on first read.
             */
            public String getSourceCode()
            {
                Object ref = sourceCode_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    sourceCode_ = s;
                    return s;
                } else
                {
                    return (String) ref;
                }
            }

            /**
             * Throws NullPointerException on null and leaves bit and value untouched.
             */
            public Builder setSourceCode(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                sourceCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearSourceCode()
            {
                bitField0_ = (bitField0_ & ~0x00000004);
                sourceCode_ = getDefaultInstance()
                        .getSourceCode();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes directly and marks the field present; no null or UTF-8 check.
             */
            void setSourceCode(ByteString value)
            {
                bitField0_ |= 0x00000004;
                sourceCode_ = value;
                onChanged();
            }

            private int position_;

            public boolean hasPosition()
            {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getPosition()
            {
                return position_;
            }

            /**
             * Any int is accepted; negative values cost ten payload bytes when serialized.
             */
            public Builder setPosition(int value)
            {
                bitField0_ |= 0x00000008;
                position_ = value;
                onChanged();
                return this;
            }

            public Builder clearPosition()
            {
                bitField0_ = (bitField0_ & ~0x00000008);
                position_ = 0;
                onChanged();
                return this;
            }

            private int os_;

            public boolean hasOs()
            {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getOs()
            {
                return os_;
            }

            /**
             * Marks os present even for 0, so it will be written.
             */
            public Builder setOs(int value)
            {
                bitField0_ |= 0x00000010;
                os_ = value;
                onChanged();
                return this;
            }

            public Builder clearOs()
            {
                bitField0_ = (bitField0_ & ~0x00000010);
                os_ = 0;
                onChanged();
                return this;
            }

            private Object mobile_ = "";

            public boolean hasMobile()
            {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * Converts a parsed ByteString to a String once and keeps it.
             */
            public String getMobile()
            {
                Object ref = mobile_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    mobile_ = s;
                    return s;
                } else
                {
                    return (String) ref;
                }
            }

            /**
             * Null is refused up front; any other String, including "", marks the field present.
             */
            public Builder setMobile(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                mobile_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's value and clears presence.
             */
            public Builder clearMobile()
            {
                bitField0_ = (bitField0_ & ~0x00000020);
                mobile_ = getDefaultInstance().getMobile();
                onChanged();
                return this;
            }

            void setMobile(ByteString value)
            {
                bitField0_ |= 0x00000020;
                mobile_ = value;
                onChanged();
            }

            private Object userToken_ = "";

            public boolean hasUserToken()
            {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * After the first read the builder holds the decoded String, which buildPartial then
             * shares with the message.
             */
            public String getUserToken()
            {
                Object ref = userToken_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    userToken_ = s;
                    return s;
                } else
                {
                    return (String) ref;
                }
            }

            /**
             * Rejects null; an empty String still sets the presence bit.
             */
            public Builder setUserToken(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                userToken_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserToken()
            {
                bitField0_ = (bitField0_ & ~0x00000040);
                userToken_ = getDefaultInstance()
                        .getUserToken();
                onChanged();
                return this;
            }

            /**
             * Raw-bytes setter: no validation and no chaining.
             */
            void setUserToken(ByteString value)
            {
                bitField0_ |= 0x00000040;
                userToken_ = value;
                onChanged();
            }

            private int source_;

            public boolean hasSource()
            {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public int getSource()
            {
                return source_;
            }

            /**
             * Accepts any int and sets bit 0x080.
             */
            public Builder setSource(int value)
            {
                bitField0_ |= 0x00000080;
                source_ = value;
                onChanged();
                return this;
            }

            public Builder clearSource()
            {
                bitField0_ = (bitField0_ & ~0x00000080);
                source_ = 0;
                onChanged();
                return this;
            }

            private Object screen_ = "";

            public boolean hasScreen()
            {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * Lazily decodes and caches, even when the bytes are not valid UTF-8.
             */
            public String getScreen()
            {
                Object ref = screen_;
                if (!(ref instanceof String))
                {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    screen_ = s;
                    return s;
                } else
                {
                    return (String) ref;
                }
            }

            /**
             * Null check happens first, so a failed call changes nothing.
             */
            public Builder setScreen(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                screen_ = value;
                onChanged();
                return this;
            }

            public Builder clearScreen()
            {
                bitField0_ = (bitField0_ & ~0x00000100);
                screen_ = getDefaultInstance().getScreen();
                onChanged();
                return this;
            }

            /**
             * Marks screen present and stores the bytes as given.
             */
            void setScreen(ByteString value)
            {
                bitField0_ |= 0x00000100;
                screen_ = value;
                onChanged();
            }
        }

        static
        {
            // The flag-taking constructor skips the builder, so initFields must run next to
            // replace the null string fields; bitField0_ stays 0, making every hasX() false.
            defaultInstance = new ProductDetailRequest(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Both stay null until the assigner in the static block below runs; the message's
     * getDescriptor and accessor methods read them.
     */
    private static Descriptors.Descriptor internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static
    {
        // Serialized descriptor for this message; it must agree with the field numbers and wire
        // types used in the parse switch and in writeTo.
        String[] descriptorData = {
                "\n\"ProductDetailRequestProtocol.pro" +
                        "to\022&com.nearme.themespace.protocol.requ" +
                        "est\"\253\001\n\024ProductDetailRequest\022\020\n\010masterI" +
                        "d\030\001 \001(\003\022\f\n\004imei\030\002 \001(\t\022\022\n\nsourceCode\030\003 \001" +
                        "(\t\022\020\n\010position\030\004 \001(\005\022\n\n\002os\030\005 \001(\005\022\016\n\006mo" +
                        "bile\030\006 \001(\t\022\021\n\tuserToken\030\007 \001(\t\022\016\n\006sourc" +
                        "e\030\010 \001(\005\022\016\n\006screen\030\t \001(\tB\002H\001"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner()
                {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
                    {
                        // Must be assigned first: the next statement reads it back through
                        // getDescriptor().
                        descriptor = root;
                        // The file declares one message type, so index 0 is this message.
                        internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_descriptor = getDescriptor()
                                .getMessageTypes().get(0);
                        // Accessor names must follow the descriptor's field order, because the
                        // table locates getX, setX and hasX methods by these names for each field
                        // in turn.
                        internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_nearme_themespace_protocol_request_ProductDetailRequest_descriptor,
                                new String[]{"MasterId", "Imei", "SourceCode", "Position",
                                        "Os", "Mobile", "UserToken", "Source", "Screen",},
                                ProductDetailRequest.class,
                                ProductDetailRequest.Builder.class);
                        // No extensions to register, so no registry is returned.
                        return null;
                    }
                };
        // Parses the descriptor data with no dependency files and calls the assigner with the
        // result.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{}, assigner);
    }
}
