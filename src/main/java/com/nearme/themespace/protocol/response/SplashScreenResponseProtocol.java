/*
 * Defines a protocol buffers message with nine optional fields: four int32 values, three int64
 * values and two strings. It also defines a mutable Builder for the message and registers the
 * descriptor that reflection relies on. Input enters through parseFrom or parseDelimitedFrom,
 * which run a new Builder's tag loop and then buildParsed, copying the builder state into a new
 * message. Output goes through getSerializedSize and writeTo, which emit only the fields whose
 * presence bit is set. Both classes track presence in bitField0_ with the same bit layout, so
 * buildPartial can copy the bits across directly.
 */
package com.nearme.themespace.protocol.response;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Static-only holder: the private constructor prevents instances, and the static block at the
 * bottom must have run before any descriptor or reflective accessor is used.
 */
public final class SplashScreenResponseProtocol {

	private SplashScreenResponseProtocol() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view shared by the message and its Builder, so callers can inspect either one.
	 * Each hasX reports whether the field was set. When hasX is false, getX yields 0 or an empty
	 * string, because unset fields keep their default values.
	 */
	public interface SplashScreenResponseOrBuilder extends MessageOrBuilder {

		boolean hasId();

		int getId();

		boolean hasDesc();

		String getDesc();

		boolean hasPushType();

		int getPushType();

		boolean hasPicUrl();

		String getPicUrl();

		boolean hasShowTime();

		int getShowTime();

		boolean hasStartTime();

		long getStartTime();

		boolean hasEndTime();

		long getEndTime();

		boolean hasRescId();

		long getRescId();

		boolean hasRescType();

		int getRescType();
	}

	public static final class SplashScreenResponse extends
			GeneratedMessage implements SplashScreenResponseOrBuilder {

		/**
		 * Shared empty message with every presence bit clear. mergeFrom compares against it by
		 * identity to skip merging.
		 */
		private static final SplashScreenResponse defaultInstance;
		/**
		 * Wire field numbers. On the wire a tag is the field number shifted left by three, OR'd
		 * with the wire type; these are the same numbers passed to the write and compute calls
		 * below.
		 */
		public static final int ID_FIELD_NUMBER = 1;
		public static final int DESC_FIELD_NUMBER = 2;
		public static final int PUSHTYPE_FIELD_NUMBER = 3;
		public static final int PICURL_FIELD_NUMBER = 4;
		public static final int SHOWTIME_FIELD_NUMBER = 5;
		public static final int STARTTIME_FIELD_NUMBER = 6;
		public static final int ENDTIME_FIELD_NUMBER = 7;
		public static final int RESCID_FIELD_NUMBER = 8;
		public static final int RESCTYPE_FIELD_NUMBER = 9;

		private int id_;
		/**
		 * Holds either a String or the raw ByteString read from the wire. The getters swap between
		 * the two forms on demand, caching the result here; picUrl_ works the same way.
		 */
		private Object desc_;
		private int pushType_;
		private Object picUrl_;
		private int showTime_;
		private long startTime_;
		private long endTime_;
		private long rescId_;
		private int rescType_;

		public static SplashScreenResponse getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Called only on the default instance. Other instances get their values from
		 * Builder.buildPartial.
		 */
		private void initFields() {
			id_ = 0;
			desc_ = "";
			pushType_ = 0;
			picUrl_ = "";
			showTime_ = 0;
			startTime_ = 0L;
			endTime_ = 0L;
			rescId_ = 0L;
			rescType_ = 0;
		}

		public SplashScreenResponse getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final Descriptor getDescriptor() {
			return internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_fieldAccessorTable;
		}

		/**
		 * The superclass constructor takes the builder's unknown fields, so anything unrecognised
		 * during parsing stays with the message.
		 */
		private SplashScreenResponse(Builder builder) {
			super(builder);
		}

		/**
		 * Used only to create the default instance, which has no builder to copy from.
		 */
		private SplashScreenResponse(boolean noInit) {
		}

		/**
		 * Presence bits: 0x1 id, 0x2 desc, 0x4 pushType, 0x8 picUrl, 0x10 showTime, 0x20
		 * startTime, 0x40 endTime, 0x80 rescId, 0x100 rescType. For example, a message with only
		 * desc and showTime set holds 0x12.
		 */
		private int bitField0_;
		private static final long serialVersionUID = 0L;

		public boolean hasId() {
			return ((bitField0_ & 0x1) == 0x1);
		}

		public int getId() {
			return id_;
		}

		public boolean hasDesc() {
			return ((bitField0_ & 0x2) == 0x2);
		}

		/**
		 * Decodes the raw bytes on first read. The decoded String is cached only when the bytes
		 * are valid UTF-8; otherwise the original bytes stay in place, so writeTo re-emits them
		 * unchanged, and each call decodes again with replacement characters.
		 */
		public String getDesc() {
			Object ref = desc_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs))
					desc_ = s;
				return s;
			}
		}

		/**
		 * Reverse of getDesc: the String is encoded to UTF-8 once and the ByteString is cached, so
		 * getSerializedSize and writeTo do not encode twice. For example, "ab" becomes a 2-byte
		 * ByteString.
		 */
		private ByteString getDescBytes() {
			Object ref = desc_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				desc_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public boolean hasPushType() {
			return ((bitField0_ & 0x4) == 0x4);
		}

		public int getPushType() {
			return pushType_;
		}

		public boolean hasPicUrl() {
			return ((bitField0_ & 0x8) == 0x8);
		}

		public String getPicUrl() {
			Object ref = picUrl_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs))
					picUrl_ = s;
				return s;
			}
		}

		private ByteString getPicUrlBytes() {
			Object ref = picUrl_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				picUrl_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public boolean hasShowTime() {
			return ((bitField0_ & 0x10) == 0x10);
		}

		public int getShowTime() {
			return showTime_;
		}

		public boolean hasStartTime() {
			return ((bitField0_ & 0x20) == 0x20);
		}

		public long getStartTime() {
			return startTime_;
		}

		public boolean hasEndTime() {
			return ((bitField0_ & 0x40) == 0x40);
		}

		public long getEndTime() {
			return endTime_;
		}

		public boolean hasRescId() {
			return ((bitField0_ & 0x80) == 0x80);
		}

		public long getRescId() {
			return rescId_;
		}

		public boolean hasRescType() {
			return ((bitField0_ & 0x100) == 0x100);
		}

		public int getRescType() {
			return rescType_;
		}

		/**
		 * Minus one means not yet computed. Both caches are safe because fields are only assigned
		 * in buildPartial, before the message is handed out.
		 */
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;

		/**
		 * No field is required, so once the memo holds 1 every call returns true.
		 */
		public final boolean isInitialized() {
			{
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1) {
					return isInitialized == 1;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Fills the size memo and, through getDescBytes and getPicUrlBytes, caches the encoded
			// string bytes that the writes below reuse.
			getSerializedSize();
			if (((bitField0_ & 0x1) == 0x1)) {
				// The has bit, not the value, decides output. An id explicitly set to 0 is still
				// written, costing a tag byte plus one value byte.
				output.writeInt32(1, id_);
			}
			if (((bitField0_ & 0x2) == 0x2)) {
				// Length-delimited write. For example, desc "ab" produces tag byte 18, a length
				// byte 2 and the two bytes, four bytes in all.
				output.writeBytes(2, getDescBytes());
			}
			if (((bitField0_ & 0x4) == 0x4)) {
				output.writeInt32(3, pushType_);
			}
			if (((bitField0_ & 0x8) == 0x8)) {
				output.writeBytes(4, getPicUrlBytes());
			}
			if (((bitField0_ & 0x10) == 0x10)) {
				output.writeInt32(5, showTime_);
			}
			if (((bitField0_ & 0x20) == 0x20)) {
				output.writeInt64(6, startTime_);
			}
			if (((bitField0_ & 0x40) == 0x40)) {
				output.writeInt64(7, endTime_);
			}
			if (((bitField0_ & 0x80) == 0x80)) {
				output.writeInt64(8, rescId_);
			}
			if (((bitField0_ & 0x100) == 0x100)) {
				output.writeInt32(9, rescType_);
			}
			// Unknown fields kept from parsing are written last, so a parse-then-write round trip
			// preserves them.
			getUnknownFields().writeTo(output);
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x1) == 0x1)) {
				// Varint sizing. For example, id 150 takes one tag byte plus two value bytes, 3 in
				// total. A negative int32 is sign-extended to a 10-byte varint, 11 bytes with the
				// tag.
				size += CodedOutputStream.computeInt32Size(1, id_);
			}
			if (((bitField0_ & 0x2) == 0x2)) {
				size += CodedOutputStream.computeBytesSize(2, getDescBytes());
			}
			if (((bitField0_ & 0x4) == 0x4)) {
				size += CodedOutputStream.computeInt32Size(3, pushType_);
			}
			if (((bitField0_ & 0x8) == 0x8)) {
				size += CodedOutputStream.computeBytesSize(4, getPicUrlBytes());
			}
			if (((bitField0_ & 0x10) == 0x10)) {
				size += CodedOutputStream.computeInt32Size(5, showTime_);
			}
			if (((bitField0_ & 0x20) == 0x20)) {
				// An int64 varint takes up to 10 bytes; startTime 0 set explicitly costs 2 bytes.
				size += CodedOutputStream.computeInt64Size(6, startTime_);
			}
			if (((bitField0_ & 0x40) == 0x40)) {
				size += CodedOutputStream.computeInt64Size(7, endTime_);
			}
			if (((bitField0_ & 0x80) == 0x80)) {
				size += CodedOutputStream.computeInt64Size(8, rescId_);
			}
			if (((bitField0_ & 0x100) == 0x100)) {
				size += CodedOutputStream.computeInt32Size(9, rescType_);
			}
			// Counted so that the size matches what writeTo emits, including the unknown fields.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Java serialization of this message is handled by the replacement object provided by the
		 * base class.
		 */
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static SplashScreenResponse parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Each parseFrom overload merges the input into a fresh builder and then calls
			// buildParsed. Malformed input raises InvalidProtocolBufferException, and the registry
			// is passed through to parseUnknownField.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static SplashScreenResponse parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static SplashScreenResponse parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static SplashScreenResponse parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static SplashScreenResponse parseFrom(InputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static SplashScreenResponse parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static SplashScreenResponse parseDelimitedFrom(InputStream input)
				throws IOException {
			Builder builder = newBuilder();
			// mergeDelimitedFrom reads a varint length and then that many bytes. It reports false
			// when the stream is already at its end, so null here signals that no message is left.
			return builder.mergeDelimitedFrom(input) ? builder.buildParsed()
					: null;
		}

		public static SplashScreenResponse parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			Builder builder = newBuilder();
			return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder
					.buildParsed() : null;
		}

		public static SplashScreenResponse parseFrom(CodedInputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static SplashScreenResponse parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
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
		 * Copies only the prototype's set fields, plus its unknown fields, into a new builder.
		 */
		public static Builder newBuilder(SplashScreenResponse prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * A builder attached to a parent passes its onChanged notifications upward.
		 */
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Holds its own copies of the nine values and presence bits. buildPartial copies them into
		 * a new message, so the builder can keep changing without affecting messages already
		 * built.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				SplashScreenResponseOrBuilder {
			public static final Descriptor getDescriptor() {
				return internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_fieldAccessorTable;
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (SplashScreenResponse.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * super.clear drops unknown fields. Each value then returns to its default and its bit
			 * is cleared, so every hasX afterwards reports false.
			 */
			public Builder clear() {
				super.clear();
				id_ = 0;
				bitField0_ = (bitField0_ & ~0x1);
				desc_ = "";
				bitField0_ = (bitField0_ & ~0x2);
				pushType_ = 0;
				bitField0_ = (bitField0_ & ~0x4);
				picUrl_ = "";
				bitField0_ = (bitField0_ & ~0x8);
				showTime_ = 0;
				bitField0_ = (bitField0_ & ~0x10);
				startTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x20);
				endTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x40);
				rescId_ = 0L;
				bitField0_ = (bitField0_ & ~0x80);
				rescType_ = 0;
				bitField0_ = (bitField0_ & ~0x100);
				return this;
			}

			/**
			 * Snapshots the current state with buildPartial and merges it into a fresh builder;
			 * only set fields and unknown fields carry over.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptor getDescriptorForType() {
				return SplashScreenResponse.getDescriptor();
			}

			public SplashScreenResponse getDefaultInstanceForType() {
				return SplashScreenResponse.getDefaultInstance();
			}

			public SplashScreenResponse build() {
				SplashScreenResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Same as build, but reports failure as the checked parse exception that the parseFrom
			 * methods declare.
			 */
			private SplashScreenResponse buildParsed()
					throws InvalidProtocolBufferException {
				SplashScreenResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Values are copied whether or not their bit is set, and each presence bit is copied
			 * on its own. For example, a builder with bits 0x9 yields a message whose hasId and
			 * hasPicUrl are true. String fields share the same immutable String or ByteString
			 * object.
			 */
			public SplashScreenResponse buildPartial() {
				SplashScreenResponse result = new SplashScreenResponse(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x1) == 0x1)) {
					to_bitField0_ |= 0x1;
				}
				result.id_ = id_;
				if (((from_bitField0_ & 0x2) == 0x2)) {
					to_bitField0_ |= 0x2;
				}
				result.desc_ = desc_;
				if (((from_bitField0_ & 0x4) == 0x4)) {
					to_bitField0_ |= 0x4;
				}
				result.pushType_ = pushType_;
				if (((from_bitField0_ & 0x8) == 0x8)) {
					to_bitField0_ |= 0x8;
				}
				result.picUrl_ = picUrl_;
				if (((from_bitField0_ & 0x10) == 0x10)) {
					to_bitField0_ |= 0x10;
				}
				result.showTime_ = showTime_;
				if (((from_bitField0_ & 0x20) == 0x20)) {
					to_bitField0_ |= 0x20;
				}
				result.startTime_ = startTime_;
				if (((from_bitField0_ & 0x40) == 0x40)) {
					to_bitField0_ |= 0x40;
				}
				result.endTime_ = endTime_;
				if (((from_bitField0_ & 0x80) == 0x80)) {
					to_bitField0_ |= 0x80;
				}
				result.rescId_ = rescId_;
				if (((from_bitField0_ & 0x100) == 0x100)) {
					to_bitField0_ |= 0x100;
				}
				result.rescType_ = rescType_;
				result.bitField0_ = to_bitField0_;
				// Notifies the base builder that a message has been produced from its current
				// state.
				onBuilt();
				return result;
			}

			/**
			 * Other message types go through the reflective base merge, which matches fields by
			 * descriptor.
			 */
			public Builder mergeFrom(Message other) {
				if (other instanceof SplashScreenResponse)
					return mergeFrom((SplashScreenResponse) other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Set fields in other overwrite this builder's values; unset ones leave it alone. For
			 * example, a builder with id 5 merged with a message holding only desc keeps id 5 and
			 * takes the new desc.
			 */
			public Builder mergeFrom(SplashScreenResponse other) {
				// An identity check only. A different empty message still walks the checks and
				// merges its unknown fields.
				if (other == SplashScreenResponse.getDefaultInstance())
					return this;
				if (other.hasId()) {
					setId(other.getId());
				}
				if (other.hasDesc()) {
					setDesc(other.getDesc());
				}
				if (other.hasPushType()) {
					setPushType(other.getPushType());
				}
				if (other.hasPicUrl()) {
					setPicUrl(other.getPicUrl());
				}
				if (other.hasShowTime()) {
					setShowTime(other.getShowTime());
				}
				if (other.hasStartTime()) {
					setStartTime(other.getStartTime());
				}
				if (other.hasEndTime()) {
					setEndTime(other.getEndTime());
				}
				if (other.hasRescId()) {
					setRescId(other.getRescId());
				}
				if (other.hasRescType()) {
					setRescType(other.getRescType());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Reads tags until the input ends. Each known tag is field number times eight plus
			 * wire type: 8 is field 1 as a varint, 18 is field 2 length-delimited, and 48 is field
			 * 6 as a varint. A repeated field keeps the last value read. Strings are stored as raw
			 * bytes and decoded later by the getters.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				// Starts from the builder's existing unknown fields, so merging adds to them
				// rather than replacing them.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder(this.getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 at the end of input, so the collected unknown fields are
					// committed here.
					case 0:
						this.setUnknownFields(unknownFields.build());
						this.onChanged();
						return this;
					default: {
						// An unrecognised tag, such as 10 (field 1 sent length-delimited), is
						// stored as an unknown field. A false result means an end-group tag was
						// reached, which ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							this.onChanged();
							return this;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x1;
						id_ = input.readInt32();
						break;
					}
					case 18: {
						bitField0_ |= 0x2;
						desc_ = input.readBytes();
						break;
					}
					case 24: {
						bitField0_ |= 0x4;
						pushType_ = input.readInt32();
						break;
					}
					case 34: {
						bitField0_ |= 0x8;
						picUrl_ = input.readBytes();
						break;
					}
					case 40: {
						bitField0_ |= 0x10;
						showTime_ = input.readInt32();
						break;
					}
					case 48: {
						bitField0_ |= 0x20;
						startTime_ = input.readInt64();
						break;
					}
					case 56: {
						bitField0_ |= 0x40;
						endTime_ = input.readInt64();
						break;
					}
					case 64: {
						bitField0_ |= 0x80;
						rescId_ = input.readInt64();
						break;
					}
					case 72: {
						bitField0_ |= 0x100;
						rescType_ = input.readInt32();
						break;
					}
					}
				}
			}

			/**
			 * Same bit layout as the message. The string fields start as "" to match the default
			 * instance.
			 */
			private int bitField0_;
			private int id_;
			private Object desc_ = "";
			private int pushType_;
			private Object picUrl_ = "";
			private int showTime_;
			private long startTime_;
			private long endTime_;
			private long rescId_;
			private int rescType_;

			public boolean hasId() {
				return ((bitField0_ & 0x1) == 0x1);
			}

			public int getId() {
				return id_;
			}

			public Builder setId(int value) {
				bitField0_ |= 0x1;
				id_ = value;
				onChanged();
				return this;
			}

			public Builder clearId() {
				bitField0_ = (bitField0_ & ~0x1);
				id_ = 0;
				onChanged();
				return this;
			}

			public boolean hasDesc() {
				return ((bitField0_ & 0x2) == 0x2);
			}

			/**
			 * Unlike the message getter, this decodes and caches the String without checking the
			 * UTF-8 first, so later builds carry the decoded text; getPicUrl behaves the same way.
			 */
			public String getDesc() {
				Object ref = desc_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					desc_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Null is rejected before any state changes, so a failed call leaves the presence bit
			 * and value as they were.
			 */
			public Builder setDesc(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x2;
				desc_ = value;
				onChanged();
				return this;
			}

			/**
			 * Resets to the default instance's value, the empty string set by initFields.
			 */
			public Builder clearDesc() {
				bitField0_ = (bitField0_ & ~0x2);
				desc_ = getDefaultInstance()
						.getDesc();
				onChanged();
				return this;
			}

			/**
			 * Stores the raw bytes without decoding them and does not return the builder for
			 * chaining.
			 */
			void setDesc(ByteString value) {
				bitField0_ |= 0x2;
				desc_ = value;
				onChanged();
			}

			public boolean hasPushType() {
				return ((bitField0_ & 0x4) == 0x4);
			}

			public int getPushType() {
				return pushType_;
			}

			public Builder setPushType(int value) {
				bitField0_ |= 0x4;
				pushType_ = value;
				onChanged();
				return this;
			}

			public Builder clearPushType() {
				bitField0_ = (bitField0_ & ~0x4);
				pushType_ = 0;
				onChanged();
				return this;
			}

			public boolean hasPicUrl() {
				return ((bitField0_ & 0x8) == 0x8);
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
				bitField0_ |= 0x8;
				picUrl_ = value;
				onChanged();
				return this;
			}

			public Builder clearPicUrl() {
				bitField0_ = (bitField0_ & ~0x8);
				picUrl_ = getDefaultInstance()
						.getPicUrl();
				onChanged();
				return this;
			}

			void setPicUrl(ByteString value) {
				bitField0_ |= 0x8;
				picUrl_ = value;
				onChanged();
			}

			public boolean hasShowTime() {
				return ((bitField0_ & 0x10) == 0x10);
			}

			public int getShowTime() {
				return showTime_;
			}

			public Builder setShowTime(int value) {
				bitField0_ |= 0x10;
				showTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearShowTime() {
				bitField0_ = (bitField0_ & ~0x10);
				showTime_ = 0;
				onChanged();
				return this;
			}

			public boolean hasStartTime() {
				return ((bitField0_ & 0x20) == 0x20);
			}

			public long getStartTime() {
				return startTime_;
			}

			public Builder setStartTime(long value) {
				bitField0_ |= 0x20;
				startTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearStartTime() {
				bitField0_ = (bitField0_ & ~0x20);
				startTime_ = 0L;
				onChanged();
				return this;
			}

			public boolean hasEndTime() {
				return ((bitField0_ & 0x40) == 0x40);
			}

			public long getEndTime() {
				return endTime_;
			}

			public Builder setEndTime(long value) {
				bitField0_ |= 0x40;
				endTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearEndTime() {
				bitField0_ = (bitField0_ & ~0x40);
				endTime_ = 0L;
				onChanged();
				return this;
			}

			public boolean hasRescId() {
				return ((bitField0_ & 0x80) == 0x80);
			}

			public long getRescId() {
				return rescId_;
			}

			public Builder setRescId(long value) {
				bitField0_ |= 0x80;
				rescId_ = value;
				onChanged();
				return this;
			}

			public Builder clearRescId() {
				bitField0_ = (bitField0_ & ~0x80);
				rescId_ = 0L;
				onChanged();
				return this;
			}

			public boolean hasRescType() {
				return ((bitField0_ & 0x100) == 0x100);
			}

			public int getRescType() {
				return rescType_;
			}

			public Builder setRescType(int value) {
				bitField0_ |= 0x100;
				rescType_ = value;
				onChanged();
				return this;
			}

			public Builder clearRescType() {
				bitField0_ = (bitField0_ & ~0x100);
				rescType_ = 0;
				onChanged();
				return this;
			}
		}

		static {
			// The noInit constructor plus initFields gives 0 and "" values with every presence bit
			// clear.
			defaultInstance = new SplashScreenResponse(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Null until the static block below has run the assigner.
	 */
	private static Descriptor internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_descriptor;
	private static FieldAccessorTable internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_fieldAccessorTable;
	private static FileDescriptor descriptor;
	static {
		// Serialized FileDescriptorProto of SplashScreenResponseProtocol.proto
		String[] descriptorData = { 
				"\n\"SplashScreenResponseProtocol.proto\022'com.n" +
				"earme.themespace.protocol.response\"\252\001\n\024" +
				"SplashScreenResponse\022\n\n\002id\030\001 \001(\005\022\014\n\004desc\030" +
				"\002 \001(\t\022\020\n\010pushType\030\003 \001(\005\022\016\n\006picUrl\030\004 \001(\t\022" +
				"\020\n\010showTime\030\005 \001(\005\022\021\n\tstartTime\030\006 \001(\003\022\017\n" +
				"\007endTime\030\007 \001(\003\022\016\n\006rescId\030\010 \001(\003\022\020\n\brescType" +
				"\030\t \001(\005B\002H\001" };
		// Callback run by internalBuildGeneratedFileFrom once the file descriptor has been built
		// from descriptorData.
		FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(FileDescriptor root) {
				descriptor = root;
				internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				// FieldAccessorTable finds the getX, setX, hasX and clearX methods on both classes
				// by these base names, in descriptor field order. Renaming an accessor or
				// reordering this list breaks reflective access.
				internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_fieldAccessorTable = new FieldAccessorTable(
						internal_static_com_nearme_themespace_protocol_response_SplashScreenResponse_descriptor,
						new String[] { "Id", "Desc", "PushType", "PicUrl",
								"ShowTime", "StartTime", "EndTime", "RescId",
								"RescType", }, SplashScreenResponse.class,
						SplashScreenResponse.Builder.class);
				// Returning null means there are no extensions to register.
				return null;
			}
		};
		// Builds the file descriptor with no dependency files and then invokes the assigner.
		FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new FileDescriptor[] {}, assigner);
	}

	/**
	 * Returns the whole file's descriptor, which the assigner set during static initialisation.
	 */
	public static FileDescriptor getDescriptor() {
		return descriptor;
	}
}
