/*
 * Defines three protocol-buffer message types for search responses: one holding two
 * ProductListResponse sub-messages, one holding two string lists, and one holding three int32
 * values plus a string list. Each message is immutable once built, and a nested Builder collects
 * field values and turns them into a message through buildPartial, which copies the values and
 * presence bits across. Every parseFrom overload feeds a fresh Builder's wire-format mergeFrom and
 * then calls buildParsed, while writeTo and getSerializedSize walk the same fields in field-number
 * order. The static block at the end builds the file descriptor and reflection tables that every
 * getDescriptor and internalGetFieldAccessorTable call reads.
 */
package com.nearme.themespace.protocol.response;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponseOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class SearchResponseProtocol {
    /**
     * Holder class for the nested message types and descriptor statics; the private constructor
     * keeps it from being instantiated.
     */
    private SearchResponseProtocol() {
    }

    /**
     * No extensions are declared in this file, so there is nothing to add to the registry and the
     * body stays empty.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Immutable message with two optional ProductListResponse fields; presence of each is tracked
     * separately from its value, so an unset field still returns a non-null default.
     */
    public static final class SearchResponse extends GeneratedMessage implements SearchResponseOrBuilder {
        /**
         * Shared empty instance returned by getDefaultInstance; mergeFrom compares against it by
         * identity to skip merging entirely.
         */
        private static final SearchResponse defaultInstance;
        private static final long serialVersionUID = 0L;

        static {
            // The no-init constructor leaves fields null, so initFields must run right after to
            // point both sub-messages at ProductListResponse defaults.
            defaultInstance = new SearchResponse(true);
            defaultInstance.initFields();
        }

        /**
         * The superclass takes the builder's unknown fields; the declared fields and bits are
         * filled in afterwards by buildPartial.
         */
        private SearchResponse(SearchResponse.Builder builder) {
            super(builder);
        }

        /**
         * Only the static block calls this, to create the default instance without going through a
         * Builder.
         */
        private SearchResponse(boolean noInit) {
        }

        public static SearchResponse getDefaultInstance() {
            return defaultInstance;
        }

        public SearchResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads a static set by the outer class's static block, so it is valid only after
         * SearchResponseProtocol has finished initialising.
         */
        public static final Descriptor getDescriptor() {
            return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchResponse_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchResponse_fieldAccessorTable;
        }

        /**
         * Presence bits: bit value 1 marks productList as set and 2 marks recommendList; a field
         * whose bit is clear is neither written nor counted in the size.
         */
        private int bitField0_;
        /**
         * Field 1 with the length-delimited wire type gives the tag (1 << 3) | 2 = 10 that the
         * parser switches on.
         */
        public static final int PRODUCTLIST_FIELD_NUMBER = 1;
        private ProductListResponse productList_;

        /**
         * Tests only the presence bit, not the value, so a field explicitly set to an empty
         * ProductListResponse still reports true.
         */
        public boolean hasProductList() {
            return (1 == (1 & bitField0_));
        }

        /**
         * When the field was never set this returns the ProductListResponse default instance from
         * initFields, not null.
         */
        public ProductListResponse getProductList() {
            return productList_;
        }

        /**
         * The message is immutable, so the stored value itself serves as the read-only view.
         */
        public ProductListResponseOrBuilder getProductListOrBuilder() {
            return productList_;
        }

        /**
         * Field 2, length-delimited, gives tag (2 << 3) | 2 = 18.
         */
        public static final int RECOMMENDLIST_FIELD_NUMBER = 2;
        private ProductListResponse recommendList_;

        public boolean hasRecommendList() {
            return (2 == (2 & bitField0_));
        }

        public ProductListResponse getRecommendList() {
            return recommendList_;
        }

        public ProductListResponseOrBuilder getRecommendListOrBuilder() {
            return recommendList_;
        }

        /**
         * Called only for the default instance; built messages get their values copied in by
         * buildPartial instead.
         */
        private void initFields() {
            productList_ = ProductListResponse.getDefaultInstance();
            recommendList_ = ProductListResponse.getDefaultInstance();
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No field is checked, so the first call stores 1 and every later call returns true from
         * the cache.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return 1 == isInitialized;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only the fields whose presence bits are set, in field-number order, followed by
         * any unknown fields kept from parsing.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing, so the length prefixes needed for nested
            // messages are already known.
            getSerializedSize();
            if (1 == (1 & bitField0_)) {
                output.writeMessage(1, productList_);
            }
            if (2 == (2 & bitField0_)) {
                output.writeMessage(2, recommendList_);
            }
            // Unknown fields are written last, so data from fields this type does not declare
            // survives a parse-and-write round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * Cache for getSerializedSize; -1 means not yet computed, which is valid because the
         * message never changes after it is built.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums each present field's encoded length; computeMessageSize counts a one-byte tag, the
         * varint length prefix and the body, so a 5-byte productList adds 1 + 1 + 5 = 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (1 == (1 & bitField0_)) {
                size += CodedOutputStream
                        .computeMessageSize(1, productList_);
            }
            if (2 == (2 & bitField0_)) {
                size += CodedOutputStream
                        .computeMessageSize(2, recommendList_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the replacement object that GeneratedMessage supplies
         * rather than through these fields directly.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a complete buffer: a fresh Builder merges the bytes, then buildParsed turns any
         * initialisation failure into InvalidProtocolBufferException.
         */
        public static SearchResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse.Builder)SearchResponse.newBuilder().mergeFrom(data)).buildParsed();
        }

        /**
         * Same path as the ByteString overload; the registry is handed to the stream parser for
         * resolving extension fields.
         */
        public static SearchResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse.Builder)SearchResponse.newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        /**
         * Reads the whole array as one message, with no length prefix expected.
         */
        public static SearchResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse.Builder)SearchResponse.newBuilder().mergeFrom(data)).buildParsed();
        }

        public static SearchResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse.Builder)SearchResponse.newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        /**
         * Consumes the stream until its end, so the stream must hold exactly one message.
         */
        public static SearchResponse parseFrom(InputStream input)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse.Builder)SearchResponse.newBuilder().mergeFrom(input)).buildParsed();
        }

        public static SearchResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse.Builder)SearchResponse.newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        /**
         * Expects a varint length prefix before the message; null means the stream ended before
         * any prefix, which lets a caller loop over several delimited messages.
         */
        public static SearchResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = SearchResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static SearchResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = SearchResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        /**
         * Reads until tag 0 or an end-group tag; the stream stays open for the caller.
         */
        public static SearchResponse parseFrom(CodedInputStream input)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse.Builder)SearchResponse.newBuilder().mergeFrom(input)).buildParsed();
        }

        /**
         * Needs no cast because the CodedInputStream overload of mergeFrom is declared on this
         * Builder and returns it directly.
         */
        public static SearchResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return SearchResponse.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Each call returns a new, independent builder whose fields start at their defaults.
         */
        public static Builder newBuilder() {
            return SearchResponseProtocol.SearchResponse.Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype through mergeFrom; passing the default instance leaves the builder
         * empty because mergeFrom returns at once.
         */
        public static Builder newBuilder(SearchResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns a new builder seeded from this message; changes to it never affect this
         * immutable instance.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message sits inside a parent builder, so edits here are reported to that
         * parent.
         */
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable companion of SearchResponse; each sub-message lives either in a plain field or,
         * once requested, in a SingleFieldBuilder that takes it over.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<SearchResponseProtocol.SearchResponse.Builder>
                implements SearchResponseOrBuilder {
            /**
             * Same presence bits as the message (1 productList, 2 recommendList); buildPartial
             * copies them across.
             */
            private int bitField0_;
            /**
             * Holds the value until getProductListFieldBuilder runs; after that it is null and
             * productListBuilder_ owns the value.
             */
            private ProductListResponse productList_ = ProductListResponse.getDefaultInstance();
            /**
             * Null until a nested builder is requested; every accessor checks it first to decide
             * where the current value lives.
             */
            private SingleFieldBuilder<ProductListResponse, ProductListResponse.Builder, ProductListResponseOrBuilder> productListBuilder_;
            private ProductListResponse recommendList_ = ProductListResponse.getDefaultInstance();
            private SingleFieldBuilder<ProductListResponse, ProductListResponse.Builder, ProductListResponseOrBuilder> recommendListBuilder_;

            public static final Descriptor getDescriptor() {
                return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchResponse_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchResponse_fieldAccessorTable;
            }

            /**
             * Reached only through create(), so callers start from newBuilder().
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The parent receives change notifications from this builder when the message is
             * nested.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library flag alwaysUseFieldBuilders is on, both sub-message builders are
             * created up front instead of lazily.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getProductListFieldBuilder();
                    getRecommendListFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both sub-messages to their defaults, through the field builder if one exists,
             * and clears both presence bits.
             */
            public Builder clear() {
                super.clear();
                if (productListBuilder_ == null) {
                    productList_ = ProductListResponse.getDefaultInstance();
                } else {
                    productListBuilder_.clear();
                }
                // Clearing the bit after resetting the value keeps hasProductList false even
                // though a default value remains in place.
                bitField0_ = (bitField0_ & ~1);
                if (recommendListBuilder_ == null) {
                    recommendList_ = ProductListResponse.getDefaultInstance();
                } else {
                    recommendListBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~2);
                return this;
            }

            /**
             * Builds a snapshot and merges it into a fresh builder, so the copy shares no mutable
             * state with this one.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptor getDescriptorForType() {
                return SearchResponseProtocol.SearchResponse.getDescriptor();
            }

            public SearchResponseProtocol.SearchResponse getDefaultInstanceForType() {
                return SearchResponseProtocol.SearchResponse.getDefaultInstance();
            }

            /**
             * Public build: throws UninitializedMessageException on failure, which cannot happen
             * here because isInitialized is always true.
             */
            public SearchResponseProtocol.SearchResponse build() {
                SearchResponseProtocol.SearchResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used by the parse methods; the same check is rethrown as
             * InvalidProtocolBufferException so parsing reports one exception type.
             */
            private SearchResponseProtocol.SearchResponse buildParsed()
                    throws InvalidProtocolBufferException {
                SearchResponseProtocol.SearchResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies values and presence bits into a new message without any initialisation check;
             * the builder stays usable afterwards.
             */
            public SearchResponseProtocol.SearchResponse buildPartial() {
                SearchResponseProtocol.SearchResponse result = new SearchResponseProtocol.SearchResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Only bits set in the builder are copied, so a builder with bits 0b10 yields a
                // message where only recommendList is present.
                if (1 == (from_bitField0_ & 1)) {
                    to_bitField0_ |= 1;
                }
                // The value is copied even when its bit is clear, so an unset field carries the
                // default instance rather than null.
                if (productListBuilder_ == null) {
                    result.productList_ = productList_;
                } else {
                    result.productList_ = productListBuilder_.build();
                }
                if (2 == (from_bitField0_ & 2)) {
                    to_bitField0_ |= 2;
                }
                if (recommendListBuilder_ == null) {
                    result.recommendList_ = recommendList_;
                } else {
                    result.recommendList_ = recommendListBuilder_.build();
                }

                // Bits are assigned last, after both values are in place.
                result.bitField0_ = to_bitField0_;
                // Tells the library a message was built from this builder, so a later change can
                // start a fresh dirty cycle.
                onBuilt();
                return result;
            }

            /**
             * Takes the typed path for a SearchResponse; any other message type falls back to the
             * reflection-based merge of the superclass.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SearchResponseProtocol.SearchResponse) {
                    return mergeFrom((SearchResponseProtocol.SearchResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges only fields present in other, so its unset fields never wipe values already
             * set here.
             */
            public Builder mergeFrom(SearchResponseProtocol.SearchResponse other) {
                // Identity check against the shared default instance: nothing in it is set, so
                // there is nothing to merge.
                if (other == SearchResponseProtocol.SearchResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasProductList()) {
                    // Merges rather than replaces, so fields of both ProductListResponse values
                    // are combined.
                    mergeProductList(other.getProductList());
                }
                if (other.hasRecommendList()) {
                    mergeRecommendList(other.getRecommendList());
                }
                // Unknown fields are appended so none of other's unrecognised data is dropped.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * No required fields exist, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until the input ends, dispatching known tags and keeping everything else
             * as unknown fields.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Starts from the unknown fields already held, so repeated merges accumulate
                // rather than replace them.
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
                        this.getUnknownFields());
                while (true) {
                    // A Java switch matches by value, so the default branch written before the
                    // numbered cases is still taken only for unmatched tags.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 is returned at end of input; the collected unknown fields are
                        // stored before returning.
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        default: {
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message when it is read as a group.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                this.setUnknownFields(unknownFields.build());
                                onChanged();
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is field 1; the sub-message is read from its length-delimited
                        // bytes.
                        case 10: {
                            ProductListResponse.Builder subBuilder = ProductListResponse.newBuilder();
                            // Starting from the existing value means field 1 appearing twice on
                            // the wire is merged, not overwritten.
                            if (hasProductList()) {
                                subBuilder.mergeFrom(getProductList());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            // buildPartial skips the initialisation check, which the outer
                            // buildParsed performs once at the end.
                            setProductList(subBuilder.buildPartial());
                            break;
                        }
                        // Tag 18 is field 2, handled the same way as field 1.
                        case 18: {
                            ProductListResponse.Builder subBuilder = ProductListResponse.newBuilder();
                            if (hasRecommendList()) {
                                subBuilder.mergeFrom(getRecommendList());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setRecommendList(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            /**
             * Presence is read from bit 1 in both storage modes, since the field builder does not
             * track it.
             */
            public boolean hasProductList() {
                return (1 == (bitField0_ & 1));
            }

            /**
             * Reads from whichever holder owns the value, the plain field or the field builder.
             */
            public ProductListResponse getProductList() {
                if (productListBuilder_ == null) {
                    return productList_;
                } else {
                    return productListBuilder_.getMessage();
                }
            }

            /**
             * Replaces the whole sub-message and marks it present; null is rejected here, or by
             * the field builder when one exists.
             */
            public Builder setProductList(ProductListResponse value) {
                if (productListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    productList_ = value;
                    // onChanged notifies a parent builder when this builder is nested; the
                    // field-builder path notifies through the SingleFieldBuilder instead.
                    onChanged();
                } else {
                    productListBuilder_.setMessage(value);
                }
                bitField0_ = (bitField0_ | 1);
                return this;
            }

            /**
             * Builds the given builder immediately, so later edits to that builder do not reach
             * this field.
             */
            public Builder setProductList(
                    ProductListResponse.Builder builderForValue) {
                if (productListBuilder_ == null) {
                    productList_ = builderForValue.build();
                    onChanged();
                } else {
                    productListBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ = (bitField0_ | 1);
                return this;
            }

            /**
             * Combines value into the current sub-message field by field; if nothing meaningful is
             * set yet, value is simply stored.
             */
            public Builder mergeProductList(ProductListResponse value) {
                if (productListBuilder_ == null) {
                    // The default-instance check avoids building a copy when the current value
                    // carries no data, as after clear.
                    if (1 == (bitField0_ & 1)
                            && productList_ != ProductListResponse.getDefaultInstance()) {
                        // Creates a new merged message instead of changing the current one, since
                        // messages are immutable.
                        productList_ = ProductListResponse.newBuilder(productList_).mergeFrom(value).buildPartial();
                    } else {
                        productList_ = value;
                    }
                    onChanged();
                } else {
                    // The field builder performs the merge itself when it owns the value.
                    productListBuilder_.mergeFrom(value);
                }
                bitField0_ = (bitField0_ | 1);
                return this;
            }

            /**
             * Resets the value to the default and clears bit 1; an existing field builder is kept
             * and cleared rather than dropped.
             */
            public Builder clearProductList() {
                if (productListBuilder_ == null) {
                    productList_ = ProductListResponse.getDefaultInstance();
                    onChanged();
                } else {
                    productListBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~1);
                return this;
            }

            /**
             * Marks the field present before handing out a nested builder, so edits through it are
             * included at build time.
             */
            public ProductListResponse.Builder getProductListBuilder() {
                bitField0_ = (bitField0_ | 1);
                onChanged();
                // Forces creation of the field builder, after which the value is owned there and
                // the plain field is null.
                return (ProductListResponse.Builder)getProductListFieldBuilder().getBuilder();
            }

            /**
             * With a field builder this returns its live message or builder; otherwise the stored
             * immutable message.
             */
            public ProductListResponseOrBuilder getProductListOrBuilder() {
                if (productListBuilder_ != null) {
                    return productListBuilder_.getMessageOrBuilder();
                } else {
                    return productList_;
                }
            }

            /**
             * Lazily moves the current value into a SingleFieldBuilder wired to this builder as
             * parent, keeping the clean state.
             */
            private SingleFieldBuilder<ProductListResponse, ProductListResponse.Builder, ProductListResponseOrBuilder> getProductListFieldBuilder() {
                if (productListBuilder_ == null) {
                    productListBuilder_ = new SingleFieldBuilder(
                            productList_,
                            this.getParentForChildren(),
                            this.isClean());
                    // Nulling the plain field leaves a single owner of the value; every accessor
                    // checks productListBuilder_ before reading it.
                    productList_ = null;
                }
                return productListBuilder_;
            }

            /**
             * Uses bit 2, independent of the productList bit, so each field can be set or cleared
             * on its own.
             */
            public boolean hasRecommendList() {
                return (2 == (bitField0_ & 2));
            }

            /**
             * Returns the ProductListResponse default instance, not null, while the field is unset
             * and no field builder exists.
             */
            public ProductListResponse getRecommendList() {
                if (recommendListBuilder_ == null) {
                    return recommendList_;
                } else {
                    return recommendListBuilder_.getMessage();
                }
            }

            /**
             * Sets recommendList and bit 2; unlike mergeRecommendList it discards any previous
             * value entirely.
             */
            public Builder setRecommendList(ProductListResponse value) {
                if (recommendListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    recommendList_ = value;
                    onChanged();
                } else {
                    recommendListBuilder_.setMessage(value);
                }
                bitField0_ = (bitField0_ | 2);
                return this;
            }

            /**
             * Takes a snapshot of builderForValue through build, so that builder's initialisation
             * check applies here.
             */
            public Builder setRecommendList(
                    ProductListResponse.Builder builderForValue) {
                if (recommendListBuilder_ == null) {
                    recommendList_ = builderForValue.build();
                    onChanged();
                } else {
                    recommendListBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ = (bitField0_ | 2);
                return this;
            }

            /**
             * Same merge rule as mergeProductList: with bit 2 set and a non-default value, fields
             * of both are combined; otherwise value is stored as is.
             */
            public Builder mergeRecommendList(ProductListResponse value) {
                if (recommendListBuilder_ == null) {
                    if (2 == (bitField0_ & 2)
                            && recommendList_ != ProductListResponse.getDefaultInstance()) {
                        recommendList_ = ProductListResponse.newBuilder(recommendList_).mergeFrom(value).buildPartial();
                    } else {
                        recommendList_ = value;
                    }
                    onChanged();
                } else {
                    recommendListBuilder_.mergeFrom(value);
                }
                bitField0_ = (bitField0_ | 2);
                return this;
            }

            /**
             * After this, hasRecommendList is false and getRecommendList returns the default
             * instance.
             */
            public Builder clearRecommendList() {
                if (recommendListBuilder_ == null) {
                    recommendList_ = ProductListResponse.getDefaultInstance();
                    onChanged();
                } else {
                    recommendListBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~2);
                return this;
            }

            /**
             * Returns a live nested builder; changes to it show up in the next buildPartial via
             * recommendListBuilder_.build().
             */
            public ProductListResponse.Builder getRecommendListBuilder() {
                bitField0_ = (bitField0_ | 2);
                onChanged();
                return (ProductListResponse.Builder)getRecommendListFieldBuilder().getBuilder();
            }

            /**
             * Returns a live view when a field builder exists, or the stored message otherwise.
             */
            public ProductListResponseOrBuilder getRecommendListOrBuilder() {
                if (recommendListBuilder_ != null) {
                    return recommendListBuilder_.getMessageOrBuilder();
                } else {
                    return recommendList_;
                }
            }

            /**
             * Hands the current value to a new SingleFieldBuilder once, then nulls the plain field
             * so only the field builder holds it.
             */
            private SingleFieldBuilder<ProductListResponse, ProductListResponse.Builder, ProductListResponseOrBuilder> getRecommendListFieldBuilder() {
                if (recommendListBuilder_ == null) {
                    recommendListBuilder_ = new SingleFieldBuilder(
                            recommendList_,
                            this.getParentForChildren(),
                            this.isClean());
                    recommendList_ = null;
                }
                return recommendListBuilder_;
            }


        }
    }

    /**
     * Read accessors shared by SearchResponse and its Builder, so code can read either without
     * knowing which it holds.
     */
    public interface SearchResponseOrBuilder extends MessageOrBuilder {
        boolean hasProductList();

        ProductListResponse getProductList();

        ProductListResponseOrBuilder getProductListOrBuilder();

        boolean hasRecommendList();

        ProductListResponse getRecommendList();

        ProductListResponseOrBuilder getRecommendListOrBuilder();
    }

    /**
     * Immutable message carrying two repeated string fields; being repeated, they have no presence
     * bits, only element counts.
     */
    public static final class WordsListResponse extends GeneratedMessage implements WordsListResponseOrBuilder {
        private static final WordsListResponse defaultInstance;
        private static final long serialVersionUID = 0L;

        static {
            // Gives the default instance the shared empty lists, so its getters return empty lists
            // rather than null.
            defaultInstance = new WordsListResponse(true);
            defaultInstance.initFields();
        }

        private WordsListResponse(WordsListResponse.Builder builder) {
            super(builder);
        }

        private WordsListResponse(boolean noInit) {
        }

        public static WordsListResponse getDefaultInstance() {
            return defaultInstance;
        }

        public WordsListResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptor getDescriptor() {
            return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_WordsListResponse_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_WordsListResponse_fieldAccessorTable;
        }

        /**
         * Field 1, length-delimited strings, gives wire tag 10; each element is written as its own
         * record.
         */
        public static final int TAG_FIELD_NUMBER = 1;
        /**
         * Stores each element as a String or as raw bytes, converting between them lazily on
         * access.
         */
        private LazyStringList tag_;

        /**
         * Returns the stored list directly; for a built message it is either the shared empty list
         * or a list wrapped unmodifiable by the builder.
         */
        public List<String> getTagList() {
            return tag_;
        }

        public int getTagCount() {
            return tag_.size();
        }

        /**
         * An index outside 0 to getTagCount() - 1 throws from the underlying list.
         */
        public String getTag(int index) {
            return tag_.get(index);
        }

        /**
         * Field 2, length-delimited strings, gives wire tag 18.
         */
        public static final int WORDS_FIELD_NUMBER = 2;
        private LazyStringList words_;

        public List<String> getWordsList() {
            return words_;
        }

        public int getWordsCount() {
            return words_.size();
        }

        public String getWords(int index) {
            return words_.get(index);
        }

        /**
         * Both lists start as the single shared empty list, which is never modified in place.
         */
        private void initFields() {
            tag_ = LazyStringArrayList.EMPTY;
            words_ = LazyStringArrayList.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Neither list needs checking, so the first call caches 1 and the method always returns
         * true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return 1 == isInitialized;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes every tag element and then every words element, each with its own tag, followed
         * by unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            for (int i = 0; i < tag_.size(); i++) {
                // getByteString yields the stored bytes, encoding a String element as UTF-8 when
                // needed, so no text conversion is repeated here.
                output.writeBytes(1, tag_.getByteString(i));
            }
            for (int i = 0; i < words_.size(); i++) {
                output.writeBytes(2, words_.getByteString(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Each element costs one tag byte, a varint length and its bytes; tags ["ab", "c"] give (1
         * + 2) + (1 + 1) = 5 data bytes plus 2 tag bytes, or 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < tag_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(tag_.getByteString(i));
                }
                size += dataSize;
                // Tag 10 fits in a one-byte varint, so each element adds exactly one byte of tag.
                size += 1 * getTagList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < words_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(words_.getByteString(i));
                }
                size += dataSize;
                // Tag 18 is also under 128, so one byte per element again.
                size += 1 * getWordsList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static WordsListResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse.Builder)WordsListResponse.newBuilder().mergeFrom(data)).buildParsed();
        }

        public static WordsListResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse.Builder)WordsListResponse.newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static WordsListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse.Builder)WordsListResponse.newBuilder().mergeFrom(data)).buildParsed();
        }

        public static WordsListResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse.Builder)WordsListResponse.newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static WordsListResponse parseFrom(InputStream input)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse.Builder)WordsListResponse.newBuilder().mergeFrom(input)).buildParsed();
        }

        public static WordsListResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse.Builder)WordsListResponse.newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        public static WordsListResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = WordsListResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static WordsListResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = WordsListResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static WordsListResponse parseFrom(CodedInputStream input)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse.Builder)WordsListResponse.newBuilder().mergeFrom(input)).buildParsed();
        }

        public static WordsListResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return WordsListResponse.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return SearchResponseProtocol.WordsListResponse.Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(WordsListResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable companion of WordsListResponse; lists are shared until the first write, then
         * copied.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<SearchResponseProtocol.WordsListResponse.Builder>
                implements WordsListResponseOrBuilder {
            /**
             * Ownership bits, not presence: 1 means tag_ is a private mutable copy, 2 means words_
             * is.
             */
            private int bitField0_;
            /**
             * Begins on the shared empty list; ensureTagIsMutable copies it before the first
             * element is added.
             */
            private LazyStringList tag_ = LazyStringArrayList.EMPTY;
            private LazyStringList words_ = LazyStringArrayList.EMPTY;

            public static final Descriptor getDescriptor() {
                return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_WordsListResponse_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_WordsListResponse_fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * No sub-message fields exist, so even with the library flag on there are no field
             * builders to create.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Points both lists back at the shared empty list and clears the ownership bits, so
             * the next add starts a fresh copy.
             */
            public Builder clear() {
                super.clear();
                tag_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~1);
                words_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~2);
                return this;
            }

            /**
             * Builds a snapshot and merges it into a new builder; the new builder shares the
             * wrapped lists until it first writes.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptor getDescriptorForType() {
                return SearchResponseProtocol.WordsListResponse.getDescriptor();
            }

            public SearchResponseProtocol.WordsListResponse getDefaultInstanceForType() {
                return SearchResponseProtocol.WordsListResponse.getDefaultInstance();
            }

            /**
             * Public build; isInitialized is always true, so no exception is thrown here in
             * practice.
             */
            public SearchResponseProtocol.WordsListResponse build() {
                SearchResponseProtocol.WordsListResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Parse-side build whose exception type matches the parse methods' signatures.
             */
            private SearchResponseProtocol.WordsListResponse buildParsed()
                    throws InvalidProtocolBufferException {
                SearchResponseProtocol.WordsListResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Wraps each owned list unmodifiable, hands it to the message, and drops ownership so
             * the next edit copies instead of changing the built message.
             */
            public SearchResponseProtocol.WordsListResponse buildPartial() {
                SearchResponseProtocol.WordsListResponse result = new SearchResponseProtocol.WordsListResponse(this);
                int from_bitField0_ = bitField0_;
                // With bit 1 set, tag_ is privately owned, so it is wrapped; a shared list is
                // handed over unchanged.
                if (1 == (bitField0_ & 1)) {
                    tag_ = new UnmodifiableLazyStringList(
                            tag_);
                    // Clearing the bit makes ensureTagIsMutable copy before any later write.
                    bitField0_ = (bitField0_ & ~1);
                }
                result.tag_ = tag_;
                if (2 == (bitField0_ & 2)) {
                    words_ = new UnmodifiableLazyStringList(
                            words_);
                    bitField0_ = (bitField0_ & ~2);
                }
                result.words_ = words_;
                // No presence bits are assigned to the result, since repeated fields have none.
                onBuilt();
                return result;
            }

            /**
             * Typed merge for WordsListResponse; other message types go through the superclass's
             * reflection-based merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SearchResponseProtocol.WordsListResponse) {
                    return mergeFrom((SearchResponseProtocol.WordsListResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's elements after the current ones, so merging [a] with [b, c] yields
             * [a, b, c].
             */
            public Builder mergeFrom(SearchResponseProtocol.WordsListResponse other) {
                if (other == SearchResponseProtocol.WordsListResponse.getDefaultInstance()) {
                    return this;
                }
                if (!other.tag_.isEmpty()) {
                    // When this list is empty, other's list is shared rather than copied, and the
                    // ownership bit is cleared so a later add copies it first.
                    if (tag_.isEmpty()) {
                        tag_ = other.tag_;
                        bitField0_ = (bitField0_ & ~1);
                    } else {
                        // Otherwise this builder takes its own copy before appending, leaving
                        // other's list untouched.
                        ensureTagIsMutable();
                        tag_.addAll(other.tag_);
                    }
                    onChanged();
                }
                // words follows the same share-or-append rule as tag, tracked with bit 2.
                if (!other.words_.isEmpty()) {
                    if (words_.isEmpty()) {
                        words_ = other.words_;
                        bitField0_ = (bitField0_ & ~2);
                    } else {
                        ensureWordsIsMutable();
                        words_.addAll(other.words_);
                    }
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends every occurrence of fields 1 and 2 in wire order; other tags go to the
             * unknown fields.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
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
                        // Tag 10 adds one tag element as raw bytes; conversion to String waits
                        // until the element is read.
                        case 10: {
                            ensureTagIsMutable();
                            tag_.add(input.readBytes());
                            break;
                        }
                        // Tag 18 adds one words element the same way.
                        case 18: {
                            ensureWordsIsMutable();
                            words_.add(input.readBytes());
                            break;
                        }
                    }
                }
            }

            /**
             * Copy-on-write guard: copies the current list once and sets bit 1, so later calls do
             * nothing until build or clear drops ownership.
             */
            private void ensureTagIsMutable() {
                if (!(1 == (bitField0_ & 1))) {
                    tag_ = new LazyStringArrayList(tag_);
                    bitField0_ = (bitField0_ | 1);
                }
            }

            /**
             * Wraps the list read-only so callers cannot bypass the ownership check by editing it
             * directly.
             */
            public List<String> getTagList() {
                return Collections.unmodifiableList(tag_);
            }

            public int getTagCount() {
                return tag_.size();
            }

            public String getTag(int index) {
                return tag_.get(index);
            }

            /**
             * Replaces an existing element; the index must be within the current count, and null
             * is rejected before the list is copied.
             */
            public Builder setTag(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagIsMutable();
                tag_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * Rejects null before copying, so a failed call leaves the list unchanged.
             */
            public Builder addTag(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagIsMutable();
                tag_.add(value);
                onChanged();
                return this;
            }

            /**
             * Copies first, then appends every element of values through the inherited addAll
             * helper.
             */
            public Builder addAllTag(Iterable<String> values) {
                ensureTagIsMutable();
                addAll(values, tag_);
                onChanged();
                return this;
            }

            /**
             * Points back at the shared empty list instead of emptying the current one, which may
             * still be shared with a built message.
             */
            public Builder clearTag() {
                tag_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~1);
                onChanged();
                return this;
            }

            /**
             * Package-level entry that appends raw bytes without a String conversion.
             */
            void addTag(ByteString value) {
                ensureTagIsMutable();
                tag_.add(value);
                onChanged();
            }

            /**
             * Same copy-on-write rule as for tag, using bit 2.
             */
            private void ensureWordsIsMutable() {
                if (!(2 == (bitField0_ & 2))) {
                    words_ = new LazyStringArrayList(words_);
                    bitField0_ = (bitField0_ | 2);
                }
            }

            /**
             * Read-only wrapper over the current words list.
             */
            public List<String> getWordsList() {
                return Collections.unmodifiableList(words_);
            }

            public int getWordsCount() {
                return words_.size();
            }

            public String getWords(int index) {
                return words_.get(index);
            }

            /**
             * Replaces the element at index after copying the list if it is still shared.
             */
            public Builder setWords(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWordsIsMutable();
                words_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * Appends one string after the null check and copy-on-write step.
             */
            public Builder addWords(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWordsIsMutable();
                words_.add(value);
                onChanged();
                return this;
            }

            /**
             * Appends every element of values after making words_ private to this builder.
             */
            public Builder addAllWords(Iterable<String> values) {
                ensureWordsIsMutable();
                addAll(values, words_);
                onChanged();
                return this;
            }

            /**
             * Resets to the shared empty list and drops ownership, leaving any earlier built
             * message untouched.
             */
            public Builder clearWords() {
                words_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~2);
                onChanged();
                return this;
            }

            /**
             * Appends raw bytes to words; the String form is produced only when read.
             */
            void addWords(ByteString value) {
                ensureWordsIsMutable();
                words_.add(value);
                onChanged();
            }


        }
    }

    /**
     * Read accessors shared by WordsListResponse and its Builder.
     */
    public interface WordsListResponseOrBuilder extends MessageOrBuilder {
        List<String> getTagList();

        int getTagCount();

        String getTag(int index);

        List<String> getWordsList();

        int getWordsCount();

        String getWords(int index);
    }

    /**
     * Immutable message with three optional int32 values and one repeated string field.
     */
    public static final class SearchSuggestResponse extends GeneratedMessage implements SearchSuggestResponseOrBuilder {
        private static final SearchSuggestResponse defaultInstance;
        private static final long serialVersionUID = 0L;

        static {
            defaultInstance = new SearchSuggestResponse(true);
            defaultInstance.initFields();
        }

        private SearchSuggestResponse(SearchSuggestResponse.Builder builder) {
            super(builder);
        }

        private SearchSuggestResponse(boolean noInit) {
        }

        public static SearchSuggestResponse getDefaultInstance() {
            return defaultInstance;
        }

        public SearchSuggestResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptor getDescriptor() {
            return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_fieldAccessorTable;
        }

        /**
         * Presence bits: 1 for start, 2 for end, 4 for total; keyword, being repeated, has no bit
         * here.
         */
        private int bitField0_;
        /**
         * Field 1 with varint wire type gives tag (1 << 3) | 0 = 8.
         */
        public static final int START_FIELD_NUMBER = 1;
        private int start_;

        public boolean hasStart() {
            return (1 == (1 & bitField0_));
        }

        /**
         * Returns 0 when unset; hasStart tells an unset field from an explicit 0.
         */
        public int getStart() {
            return start_;
        }

        /**
         * Field 2, varint, gives tag 16.
         */
        public static final int END_FIELD_NUMBER = 2;
        private int end_;

        public boolean hasEnd() {
            return (2 == (2 & bitField0_));
        }

        public int getEnd() {
            return end_;
        }

        /**
         * Field 3, varint, gives tag 24.
         */
        public static final int TOTAL_FIELD_NUMBER = 3;
        private int total_;

        public boolean hasTotal() {
            return (4 == (4 & bitField0_));
        }

        public int getTotal() {
            return total_;
        }

        /**
         * Field 4, length-delimited, gives tag (4 << 3) | 2 = 34.
         */
        public static final int KEYWORD_FIELD_NUMBER = 4;
        private LazyStringList keyword_;

        public List<String> getKeywordList() {
            return keyword_;
        }

        public int getKeywordCount() {
            return keyword_.size();
        }

        public String getKeyword(int index) {
            return keyword_.get(index);
        }

        /**
         * Sets the default instance's scalars to 0 and its list to the shared empty list; no
         * presence bits are set.
         */
        private void initFields() {
            start_ = 0;
            end_ = 0;
            total_ = 0;
            keyword_ = LazyStringArrayList.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Nothing is checked, so the cached answer is always true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return 1 == isInitialized;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present scalars in field order, then every keyword, then unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (1 == (1 & bitField0_)) {
                // As int32 on the wire, a negative value is sign-extended and takes ten bytes
                // after the tag.
                output.writeInt32(1, start_);
            }
            if (2 == (2 & bitField0_)) {
                output.writeInt32(2, end_);
            }
            if (4 == (4 & bitField0_)) {
                output.writeInt32(3, total_);
            }
            for (int i = 0; i < keyword_.size(); i++) {
                output.writeBytes(4, keyword_.getByteString(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Scalars cost one tag byte plus their varint; start 5 adds 1 + 1 = 2 and end 300 adds 1 +
         * 2 = 3, since 300 needs two 7-bit groups.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (1 == (1 & bitField0_)) {
                size += CodedOutputStream
                        .computeInt32Size(1, start_);
            }
            if (2 == (2 & bitField0_)) {
                size += CodedOutputStream
                        .computeInt32Size(2, end_);
            }
            if (4 == (4 & bitField0_)) {
                size += CodedOutputStream
                        .computeInt32Size(3, total_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < keyword_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(keyword_.getByteString(i));
                }
                size += dataSize;
                // Tag 34 fits in one byte, so each keyword adds one tag byte.
                size += 1 * getKeywordList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SearchSuggestResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse.Builder)SearchSuggestResponse.newBuilder().mergeFrom(data)).buildParsed();
        }

        public static SearchSuggestResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse.Builder)SearchSuggestResponse.newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static SearchSuggestResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse.Builder)SearchSuggestResponse.newBuilder().mergeFrom(data)).buildParsed();
        }

        public static SearchSuggestResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse.Builder)SearchSuggestResponse.newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static SearchSuggestResponse parseFrom(InputStream input)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse.Builder)SearchSuggestResponse.newBuilder().mergeFrom(input)).buildParsed();
        }

        public static SearchSuggestResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse.Builder)SearchSuggestResponse.newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        public static SearchSuggestResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = SearchSuggestResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static SearchSuggestResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = SearchSuggestResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static SearchSuggestResponse parseFrom(CodedInputStream input)
                throws IOException {
            return ((com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse.Builder)SearchSuggestResponse.newBuilder().mergeFrom(input)).buildParsed();
        }

        public static SearchSuggestResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return SearchSuggestResponse.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return SearchResponseProtocol.SearchSuggestResponse.Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SearchSuggestResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable companion of SearchSuggestResponse; scalar setters mark presence and keyword
         * uses copy-on-write.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<SearchResponseProtocol.SearchSuggestResponse.Builder>
                implements SearchSuggestResponseOrBuilder {
            /**
             * Bits 1, 2 and 4 mark presence of start, end and total; bit 8 marks keyword_ as owned
             * by this builder.
             */
            private int bitField0_;
            private int start_;
            private int end_;
            private int total_;
            /**
             * Starts on the shared empty list; ensureKeywordIsMutable copies it before the first
             * write.
             */
            private LazyStringList keyword_ = LazyStringArrayList.EMPTY;

            public static final Descriptor getDescriptor() {
                return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_fieldAccessorTable;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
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
             * Zeroes the scalars, clears all three presence bits, and returns keyword to the
             * shared empty list with ownership dropped.
             */
            public Builder clear() {
                super.clear();
                start_ = 0;
                bitField0_ = (bitField0_ & ~1);
                end_ = 0;
                bitField0_ = (bitField0_ & ~2);
                total_ = 0;
                bitField0_ = (bitField0_ & ~4);
                keyword_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~8);
                return this;
            }

            /**
             * Snapshot-and-merge copy; scalars with clear bits are not carried over, since
             * mergeFrom checks presence.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptor getDescriptorForType() {
                return SearchResponseProtocol.SearchSuggestResponse.getDescriptor();
            }

            public SearchResponseProtocol.SearchSuggestResponse getDefaultInstanceForType() {
                return SearchResponseProtocol.SearchSuggestResponse.getDefaultInstance();
            }

            /**
             * Public build; isInitialized is always true here.
             */
            public SearchResponseProtocol.SearchSuggestResponse build() {
                SearchResponseProtocol.SearchSuggestResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Parse-side build with the parse methods' exception type.
             */
            private SearchResponseProtocol.SearchSuggestResponse buildParsed()
                    throws InvalidProtocolBufferException {
                SearchResponseProtocol.SearchSuggestResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies scalars with their bits and wraps keyword; builder bits 0b1101 (start, total,
             * owned keyword) give the message 0b0101.
             */
            public SearchResponseProtocol.SearchSuggestResponse buildPartial() {
                SearchResponseProtocol.SearchSuggestResponse result = new SearchResponseProtocol.SearchSuggestResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (1 == (from_bitField0_ & 1)) {
                    to_bitField0_ |= 1;
                }
                // The value is copied even without its bit, so an unset start reads as whatever
                // the builder holds, 0 after clear.
                result.start_ = start_;
                if (2 == (from_bitField0_ & 2)) {
                    to_bitField0_ |= 2;
                }
                result.end_ = end_;
                if (4 == (from_bitField0_ & 4)) {
                    to_bitField0_ |= 4;
                }
                result.total_ = total_;
                // Bit 8 means the builder owns keyword_; it is wrapped unmodifiable and ownership
                // dropped so later edits copy.
                if (8 == (bitField0_ & 8)) {
                    keyword_ = new UnmodifiableLazyStringList(
                            keyword_);
                    bitField0_ = (bitField0_ & ~8);
                }
                result.keyword_ = keyword_;
                // Only the three presence bits reach the message; the ownership bit never does.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Typed merge for SearchSuggestResponse; any other message type uses the superclass's
             * reflection-based merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SearchResponseProtocol.SearchSuggestResponse) {
                    return mergeFrom((SearchResponseProtocol.SearchSuggestResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present scalars in other overwrite ours, and keywords are appended; merging start 2
             * into start 7 gives 2, while an unset start in other keeps 7.
             */
            public Builder mergeFrom(SearchResponseProtocol.SearchSuggestResponse other) {
                if (other == SearchResponseProtocol.SearchSuggestResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStart()) {
                    setStart(other.getStart());
                }
                if (other.hasEnd()) {
                    setEnd(other.getEnd());
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                if (!other.keyword_.isEmpty()) {
                    // When this list is empty, other's list is shared and ownership dropped, so
                    // the next write copies it.
                    if (keyword_.isEmpty()) {
                        keyword_ = other.keyword_;
                        bitField0_ = (bitField0_ & ~8);
                    } else {
                        ensureKeywordIsMutable();
                        keyword_.addAll(other.keyword_);
                    }
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Later occurrences of a scalar tag overwrite earlier ones; each tag 34 appends a
             * keyword.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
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
                        // Tag 8 sets start; the bit is set before reading, so a read failure still
                        // leaves start marked present with its old value.
                        case 8: {
                            bitField0_ |= 1;
                            start_ = input.readInt32();
                            break;
                        }
                        // Tag 16 sets end the same way.
                        case 16: {
                            bitField0_ |= 2;
                            end_ = input.readInt32();
                            break;
                        }
                        // Tag 24 sets total the same way.
                        case 24: {
                            bitField0_ |= 4;
                            total_ = input.readInt32();
                            break;
                        }
                        // Tag 34 appends one keyword as raw bytes after making the list private.
                        case 34: {
                            ensureKeywordIsMutable();
                            keyword_.add(input.readBytes());
                            break;
                        }
                    }
                }
            }

            /**
             * Presence of start comes only from bit 1, so an explicit 0 still counts as set.
             */
            public boolean hasStart() {
                return (1 == (bitField0_ & 1));
            }

            public int getStart() {
                return start_;
            }

            /**
             * Marks start present and stores value, overwriting any earlier value.
             */
            public Builder setStart(int value) {
                bitField0_ |= 1;
                start_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 1 and resets start to 0, so a later build reports it unset.
             */
            public Builder clearStart() {
                bitField0_ = (bitField0_ & ~1);
                start_ = 0;
                onChanged();
                return this;
            }

            public boolean hasEnd() {
                return (2 == (bitField0_ & 2));
            }

            public int getEnd() {
                return end_;
            }

            /**
             * Marks end present with bit 2 and stores the value.
             */
            public Builder setEnd(int value) {
                bitField0_ |= 2;
                end_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 2 and returns end to 0.
             */
            public Builder clearEnd() {
                bitField0_ = (bitField0_ & ~2);
                end_ = 0;
                onChanged();
                return this;
            }

            public boolean hasTotal() {
                return (4 == (bitField0_ & 4));
            }

            public int getTotal() {
                return total_;
            }

            /**
             * Marks total present with bit 4 and stores the value.
             */
            public Builder setTotal(int value) {
                bitField0_ |= 4;
                total_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 4 and returns total to 0.
             */
            public Builder clearTotal() {
                bitField0_ = (bitField0_ & ~4);
                total_ = 0;
                onChanged();
                return this;
            }

            /**
             * Copy-on-write guard for keyword using bit 8; copies once, then does nothing until
             * build or clear drops ownership.
             */
            private void ensureKeywordIsMutable() {
                if (!(8 == (bitField0_ & 8))) {
                    keyword_ = new LazyStringArrayList(keyword_);
                    bitField0_ = (bitField0_ | 8);
                }
            }

            /**
             * Read-only wrapper so callers cannot modify keyword_ without the ownership check.
             */
            public List<String> getKeywordList() {
                return Collections.unmodifiableList(keyword_);
            }

            public int getKeywordCount() {
                return keyword_.size();
            }

            public String getKeyword(int index) {
                return keyword_.get(index);
            }

            /**
             * Replaces an existing keyword; the index must be within the current count and null is
             * rejected first.
             */
            public Builder setKeyword(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeywordIsMutable();
                keyword_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * Appends one keyword after the null check and copy-on-write step.
             */
            public Builder addKeyword(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeywordIsMutable();
                keyword_.add(value);
                onChanged();
                return this;
            }

            /**
             * Makes the list private, then appends every element of values through the inherited
             * helper.
             */
            public Builder addAllKeyword(Iterable<String> values) {
                ensureKeywordIsMutable();
                addAll(values, keyword_);
                onChanged();
                return this;
            }

            /**
             * Returns to the shared empty list and drops ownership instead of emptying a list a
             * built message may share.
             */
            public Builder clearKeyword() {
                keyword_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~8);
                onChanged();
                return this;
            }

            /**
             * Package-level append of raw bytes, skipping String conversion until read.
             */
            void addKeyword(ByteString value) {
                ensureKeywordIsMutable();
                keyword_.add(value);
                onChanged();
            }


        }
    }

    /**
     * Read accessors shared by SearchSuggestResponse and its Builder.
     */
    public interface SearchSuggestResponseOrBuilder extends MessageOrBuilder {
        boolean hasStart();

        int getStart();

        boolean hasEnd();

        int getEnd();

        boolean hasTotal();

        int getTotal();

        List<String> getKeywordList();

        int getKeywordCount();

        String getKeyword(int index);
    }

    /**
     * Set once by the assigner during class initialisation; null until the static block below has
     * run.
     */
    private static FileDescriptor descriptor;
    /**
     * Message descriptors and accessor tables, filled in by the assigner and read by each type's
     * getDescriptor and internalGetFieldAccessorTable.
     */
    private static Descriptor internal_static_com_nearme_themespace_protocol_response_SearchResponse_descriptor;
    private static FieldAccessorTable internal_static_com_nearme_themespace_protocol_response_SearchResponse_fieldAccessorTable;
    private static Descriptor internal_static_com_nearme_themespace_protocol_response_WordsListResponse_descriptor;
    private static FieldAccessorTable internal_static_com_nearme_themespace_protocol_response_WordsListResponse_fieldAccessorTable;
    private static Descriptor internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_descriptor;
    private static FieldAccessorTable internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_fieldAccessorTable;

    /**
     * Descriptor for the whole file, listing its three message types in declaration order.
     */
    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Serialized descriptor of SearchResponseProtocol.proto
        String[] descriptorData = new String[]{
                "\n\034SearchResponseProtocol.proto\022\'com.near"
                        + "me.themespace.protocol.response\032!ProductLi"
                        + "stResponseProtocol.proto\"\270\001\n\016SearchRespo"
                        + "nse\022Q\n\013productList\030\001 \001(\0132<.com.nearme.t"
                        + "hemespace.protocol.response.ProductListRe"
                        + "sponse\022S\n\rrecommendList\030\002 \001(\0132<.com.near"
                        + "me.themespace.protocol.response.ProductLi"
                        + "stResponse\"/\n\021WordsListResponse\022\013\n\003tag\030\001"
                        + " \003(\t\022\r\n\005words\030\002 \003(\t\"S\n\025SearchSuggestRes"
                        + "ponse\022\r\n\005start\030\001 \001(\005\022\013\n\003end\030\002 \001(\005\022\r\n\005tot"
                        + "al\030\003 \001(\005\022\017\n\007keyword\030\004 \003(\tB\002H\001"
        };
        // Callback the library invokes with the built FileDescriptor; it stores the root and
        // derives each message's descriptor and reflection table.
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                descriptor = root;
                // Message types are indexed in declaration order, so SearchResponse is 0,
                // WordsListResponse 1 and SearchSuggestResponse 2.
                internal_static_com_nearme_themespace_protocol_response_SearchResponse_descriptor = SearchResponseProtocol.getDescriptor().getMessageTypes().get(0);
                // The names are camel-case field names used to find accessor methods by
                // reflection, such as getProductList and setRecommendList.
                internal_static_com_nearme_themespace_protocol_response_SearchResponse_fieldAccessorTable = new FieldAccessorTable(SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchResponse_descriptor, new String[]{"ProductList", "RecommendList",}, SearchResponseProtocol.SearchResponse.class, SearchResponseProtocol.SearchResponse.Builder.class);
                internal_static_com_nearme_themespace_protocol_response_WordsListResponse_descriptor = SearchResponseProtocol.getDescriptor().getMessageTypes().get(1);
                // Tag and Words map to the list accessors, such as getTagList and addWords.
                internal_static_com_nearme_themespace_protocol_response_WordsListResponse_fieldAccessorTable = new FieldAccessorTable(SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_WordsListResponse_descriptor, new String[]{"Tag", "Words",}, SearchResponseProtocol.WordsListResponse.class, SearchResponseProtocol.WordsListResponse.Builder.class);
                internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_descriptor = SearchResponseProtocol.getDescriptor().getMessageTypes().get(2);
                // Start, End, Total and Keyword map to the scalar and list accessors of
                // SearchSuggestResponse and its Builder.
                internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_fieldAccessorTable = new FieldAccessorTable(SearchResponseProtocol.internal_static_com_nearme_themespace_protocol_response_SearchSuggestResponse_descriptor, new String[]{"Start", "End", "Total", "Keyword",}, SearchResponseProtocol.SearchSuggestResponse.class, SearchResponseProtocol.SearchSuggestResponse.Builder.class);
                // Returning null tells the library there are no extensions to register for this
                // file.
                return null;
            }
        };
        // Builds the file descriptor from the serialized data, resolving its reference to
        // ProductListResponseProtocol's descriptor, then calls the assigner.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{
                ProductListResponseProtocol.getDescriptor(),
        }, assigner);
    }
}
