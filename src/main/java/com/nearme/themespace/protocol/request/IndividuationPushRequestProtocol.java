/*
 * Encodes and decodes a protocol buffer request with four optional fields: an os code and a theme
 * version as int32, and a mobile name and IMEI as strings. The outer static block builds the file
 * descriptor from its serialized form. It stores the message descriptor and the reflection
 * accessor table, and both the message and its Builder return these. Values are set on a Builder,
 * copied by buildPartial into an immutable message and written by writeTo; parsing runs the other
 * way, through Builder.mergeFrom(CodedInputStream) and buildParsed.
 */
package com.nearme.themespace.protocol.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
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

public final class IndividuationPushRequestProtocol {
	private IndividuationPushRequestProtocol() {
	}

	/**
	 * The body is empty because the file declares no extensions to register.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Immutable message whose values come only from a Builder through buildPartial, apart from the
	 * shared default instance.
	 */
	public static final class IndividuationPushRequest extends
			GeneratedMessage implements IndividuationPushRequestOrBuilder {
		/**
		 * The superclass constructor keeps the builder's unknown fields; both memo fields start at
		 * -1, meaning not yet computed.
		 */
		private IndividuationPushRequest(
				com.nearme.themespace.protocol.request.IndividuationPushRequestProtocol.IndividuationPushRequest.Builder builder) {
			super(builder);
			memoizedIsInitialized = -1;
			memoizedSerializedSize = -1;
		}

		/**
		 * Used only to create the default instance, whose values come from initFields in the
		 * static block below.
		 */
		private IndividuationPushRequest(boolean noInit) {
			memoizedIsInitialized = -1;
			memoizedSerializedSize = -1;
		}

		/**
		 * Sets the proto defaults of zero and empty string; no presence bit is set, so every has
		 * method of the default instance returns false.
		 */
		private void initFields() {
			os_ = 0;
			mobileName_ = "";
			imei_ = "";
			themeVersion_ = 0;
		}

		private static final IndividuationPushRequest defaultInstance;

		public static IndividuationPushRequest getDefaultInstance() {
			return defaultInstance;
		}

		public IndividuationPushRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final Descriptor getDescriptor() {
			return IndividuationPushRequestProtocol.internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return IndividuationPushRequestProtocol.internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_fieldAccessorTable;
		}

		/**
		 * Presence mask with bit 1 for os, 2 for mobileName, 4 for imei and 8 for themeVersion. A
		 * field can hold its default value and still be present: os set to 0 keeps bit 1 and is
		 * written.
		 */
		private int bitField0_;
		public static final int OS_FIELD_NUMBER = 1;
		private int os_;

		public boolean hasOs() {
			return (bitField0_ & 1) == 1;
		}

		public int getOs() {
			return os_;
		}

		public static final int MOBILENAME_FIELD_NUMBER = 2;
		/**
		 * Holds either a String or a ByteString read off the wire; the getters convert between the
		 * two and cache the result in this field.
		 */
		private Object mobileName_;

		public boolean hasMobileName() {
			return (bitField0_ & 2) == 2;
		}

		public String getMobileName() {
			Object ref = mobileName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				// The decoded String is cached only when the bytes are valid UTF-8, so invalid
				// input keeps its original bytes for re-serialization and is decoded again on
				// every call.
				if (Internal.isValidUtf8(bs)) {
					mobileName_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes to UTF-8 once and replaces the String with the ByteString, so later size and
		 * write calls reuse the same bytes.
		 */
		private com.google.protobuf.ByteString getMobileNameBytes() {
			Object ref = mobileName_;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = ByteString
						.copyFromUtf8((String) ref);
				mobileName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int IMEI_FIELD_NUMBER = 3;
		/**
		 * Uses the same String-or-ByteString caching as mobileName_.
		 */
		private Object imei_;

		public boolean hasImei() {
			return (bitField0_ & 4) == 4;
		}

		public String getImei() {
			Object ref = imei_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (com.google.protobuf.ByteString) ref;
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
				ByteString b = ByteString.copyFromUtf8((String) ref);
				imei_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int THEMEVERSION_FIELD_NUMBER = 4;
		private int themeVersion_;

		public boolean hasThemeVersion() {
			return (bitField0_ & 8) == 8;
		}

		public int getThemeVersion() {
			return themeVersion_;
		}

		/**
		 * Holds -1 when not yet checked, 1 when initialized and 0 when not.
		 */
		private byte memoizedIsInitialized;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				// There are no required fields, so the first check stores 1 and every call returns
				// true.
				memoizedIsInitialized = 1;
				return true;
			}
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Computing the size first converts both string fields to ByteString and memoizes the
			// total before any field is written; fields then go out in field-number order.
			getSerializedSize();
			if ((bitField0_ & 1) == 1) {
				output.writeInt32(1, os_);
			}
			if ((bitField0_ & 2) == 2) {
				output.writeBytes(2, getMobileNameBytes());
			}
			if ((bitField0_ & 4) == 4) {
				output.writeBytes(3, getImeiBytes());
			}
			if ((bitField0_ & 8) == 8) {
				output.writeInt32(4, themeVersion_);
			}
			// Unknown fields kept from parsing are written after the known ones, so fields this
			// class does not recognize survive a round trip.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Safe to memoize because the message cannot change after it is built.
		 */
		private int memoizedSerializedSize;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if ((bitField0_ & 1) == 1) {
				// Example: os = 1 costs 2 bytes, one tag byte plus one varint byte. A negative os
				// costs 11 bytes because negative int32 values are sign-extended to ten varint
				// bytes.
				size += CodedOutputStream.computeInt32Size(1, os_);
			}
			if ((bitField0_ & 2) == 2) {
				// The encoding is tag, then length prefix, then the bytes, so mobileName "abc"
				// costs 1 + 1 + 3 = 5 bytes.
				size += CodedOutputStream
						.computeBytesSize(2, getMobileNameBytes());
			}
			if ((bitField0_ & 4) == 4) {
				size += CodedOutputStream.computeBytesSize(3, getImeiBytes());
			}
			if ((bitField0_ & 8) == 8) {
				size += CodedOutputStream.computeInt32Size(4, themeVersion_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Java serialization goes through the superclass's replacement object, not through these
		 * fields directly.
		 */
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static IndividuationPushRequest parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Every parseFrom variant merges the input into a fresh Builder; buildParsed then
			// reports an initialization failure as InvalidProtocolBufferException.
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static IndividuationPushRequest parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static IndividuationPushRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static IndividuationPushRequest parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static IndividuationPushRequest parseFrom(InputStream input)
				throws IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static IndividuationPushRequest parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
					.buildParsed();
		}

		public static IndividuationPushRequest parseDelimitedFrom(
				InputStream input) throws IOException {
			Builder builder = newBuilder();
			// mergeDelimitedFrom returns false when the stream ends before a length prefix, and in
			// that case null is returned instead of an empty message.
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			}
			return null;
		}

		public static IndividuationPushRequest parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			Builder builder = newBuilder();
			if (builder
					.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			}
			return null;
		}

		public static IndividuationPushRequest parseFrom(CodedInputStream input)
				throws IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static IndividuationPushRequest parseFrom(CodedInputStream input,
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

		public static Builder newBuilder(
				IndividuationPushRequest prototype) {
			// Copies only the prototype's present fields and its unknown fields into a new
			// builder.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Used when this message sits inside a parent builder, so that changes are reported to
		 * that parent.
		 */
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		static {
			// Without initFields the string fields would stay null and their getters would fail on
			// this instance. It must exist before mergeFrom compares against it or clear methods
			// read defaults from it.
			defaultInstance = new IndividuationPushRequest(true);
			defaultInstance.initFields();
		}

		public static final class Builder
				extends
				GeneratedMessage.Builder<Builder> implements
				IndividuationPushRequestOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return IndividuationPushRequestProtocol.internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return IndividuationPushRequestProtocol.internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_fieldAccessorTable;
			}

			private Builder() {

				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);

				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (IndividuationPushRequest.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets each value to its default and clears its presence bit; super.clear drops the
			 * unknown fields.
			 */
			public Builder clear() {
				super.clear();
				os_ = 0;
				bitField0_ = (bitField0_ & ~1);
				mobileName_ = "";
				bitField0_ = (bitField0_ & ~2);
				imei_ = "";
				bitField0_ = (bitField0_ & ~4);
				themeVersion_ = 0;
				bitField0_ = (bitField0_ & ~8);
				return this;
			}

			public Builder clone() {
				// Builds a partial message and merges it into a new builder, so the clone shares
				// no mutable state with this builder.
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return IndividuationPushRequest.getDescriptor();
			}

			public IndividuationPushRequest getDefaultInstanceForType() {
				return IndividuationPushRequest
						.getDefaultInstance();
			}

			public IndividuationPushRequest build() {
				IndividuationPushRequest result = buildPartial();
				// This cannot throw here, because isInitialized always returns true when there are
				// no required fields.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Used by the parse methods; it runs the same check as build but throws the exception
			 * type that parsing callers declare.
			 */
			private IndividuationPushRequest buildParsed()
					throws InvalidProtocolBufferException {
				IndividuationPushRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			public IndividuationPushRequest buildPartial() {
				IndividuationPushRequest result = new IndividuationPushRequest(
						this);
				// Values are copied whatever the bits say, but only the set bits carry over. An
				// unset field therefore keeps its default value and reports has as false.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}
				result.os_ = os_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}
				// The String or ByteString object is shared, not copied. Both are immutable, and
				// later builder changes replace the reference, so the built message is unaffected.
				result.mobileName_ = mobileName_;
				if ((from_bitField0_ & 4) == 4) {
					to_bitField0_ |= 4;
				}
				result.imei_ = imei_;
				if ((from_bitField0_ & 8) == 8) {
					to_bitField0_ |= 8;
				}
				result.themeVersion_ = themeVersion_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				// Other message types go through the superclass's reflective merge, one field at a
				// time.
				if (other instanceof IndividuationPushRequest) {
					return mergeFrom((IndividuationPushRequest) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(IndividuationPushRequest other) {
				// Identity check: merging the default instance changes nothing, so the method
				// returns early.
				if (other == IndividuationPushRequest.getDefaultInstance()) {
					return this;
				}
				// Only fields present in other overwrite this builder's values; a present field
				// replaces the value even when it equals the default.
				if (other.hasOs()) {
					setOs(other.getOs());
				}
				if (other.hasMobileName()) {
					setMobileName(other.getMobileName());
				}
				if (other.hasImei()) {
					setImei(other.getImei());
				}
				if (other.hasThemeVersion()) {
					setThemeVersion(other.getThemeVersion());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// Starts from the builder's existing unknown fields, so repeated merges add to
				// them.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder(this.getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 at the end of input, which ends the merge and stores the
					// collected unknown fields.
					case 0:
						this.setUnknownFields(unknownFields.build());
						onChanged();
						return this;
					default: {
						// Unrecognized tags are kept as unknown fields; a false result means an
						// end-group tag, which also ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							onChanged();
							return this;
						}
						break;
					}
					// A tag is the field number shifted left by 3 plus the wire type. So 8 = 1<<3
					// | 0 is os as a varint, 18 = 2<<3 | 2 is mobileName as length-delimited, 26
					// is imei and 32 is themeVersion.
					case 8: {
						bitField0_ |= 1;
						// If the same field number appears again, the later value overwrites the
						// earlier one, so the last occurrence wins.
						os_ = input.readInt32();
						break;
					}
					case 18: {
						bitField0_ |= 2;
						// Kept as raw bytes; conversion to String waits until a getter asks for
						// it.
						mobileName_ = input.readBytes();
						break;
					}
					case 26: {
						bitField0_ |= 4;
						imei_ = input.readBytes();
						break;
					}
					case 32: {
						bitField0_ |= 8;
						themeVersion_ = input.readInt32();
						break;
					}
					}
				}
			}

			private int bitField0_;
			private int os_;

			public boolean hasOs() {
				return (bitField0_ & 1) == 1;
			}

			public int getOs() {
				return os_;
			}

			public Builder setOs(int value) {
				bitField0_ |= 1;
				os_ = value;
				onChanged();
				return this;
			}

			public Builder clearOs() {
				bitField0_ = (bitField0_ & ~1);
				os_ = 0;
				onChanged();
				return this;
			}

			private Object mobileName_ = "";

			public boolean hasMobileName() {
				return (bitField0_ & 2) == 2;
			}

			public String getMobileName() {
				Object ref = mobileName_;
				// Unlike the message getter, this one caches the decoded String even when the
				// bytes are not valid UTF-8.
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					mobileName_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setMobileName(String value) {
				// Null is rejected here; clearMobileName is the way to unset the field.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 2;
				mobileName_ = value;
				onChanged();
				return this;
			}

			public Builder clearMobileName() {
				bitField0_ = (bitField0_ & ~2);
				// Takes the empty string from the default instance, where initFields set it.
				mobileName_ = getDefaultInstance().getMobileName();
				onChanged();
				return this;
			}

			/**
			 * Package-private setter for bytes that are already encoded; it does not check for
			 * null and does not return the builder.
			 */
			void setMobileName(ByteString value) {
				bitField0_ |= 2;
				mobileName_ = value;
				onChanged();
			}

			private Object imei_ = "";

			public boolean hasImei() {
				return (bitField0_ & 4) == 4;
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
				// Null is rejected here, as in setMobileName; clearImei unsets the field.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 4;
				imei_ = value;
				onChanged();
				return this;
			}

			public Builder clearImei() {
				bitField0_ = (bitField0_ & ~4);
				imei_ = getDefaultInstance().getImei();
				onChanged();
				return this;
			}

			void setImei(ByteString value) {
				bitField0_ |= 4;
				imei_ = value;
				onChanged();
			}

			private int themeVersion_;

			public boolean hasThemeVersion() {
				return (bitField0_ & 8) == 8;
			}

			public int getThemeVersion() {
				return themeVersion_;
			}

			public Builder setThemeVersion(int value) {
				bitField0_ |= 8;
				themeVersion_ = value;
				onChanged();
				return this;
			}

			public Builder clearThemeVersion() {
				bitField0_ = (bitField0_ & ~8);
				themeVersion_ = 0;
				onChanged();
				return this;
			}
		}
	}

	/**
	 * Read-only view shared by the message and its Builder, so callers can inspect either one the
	 * same way.
	 */
	public static interface IndividuationPushRequestOrBuilder extends
			MessageOrBuilder {

		public boolean hasOs();

		public int getOs();

		public boolean hasMobileName();

		public String getMobileName();

		public boolean hasImei();

		public String getImei();

		public boolean hasThemeVersion();

		public int getThemeVersion();
	}

	/**
	 * Filled in once by the assigner in the static block below; every getDescriptor and
	 * accessor-table call reads these fields.
	 */
	private static Descriptors.Descriptor internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_descriptor;
	private static FieldAccessorTable internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_fieldAccessorTable;

	public static FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;

	static {
		// serialized descriptor of IndividuationPushRequestProtocol.proto
		String[] descriptorData = { "\n&IndividuationPushRequestProtocol.pr"
				+ "oto\022&com.nearme.themespace.proto"
				+ "col.request\"^\n\030IndividuationPushReques"
				+ "t\022\n\n\002os\030\001 \001(\005\022\022\n\nmobileName\030\002 \001(\t\022\f\n\004i"
				+ "mei\030\003 \001(\t\022\024\n\fthemeVersion\030\004 \001(\005B\002H\001" };
		// The protobuf runtime calls this once the descriptor data is parsed. It stores the file
		// descriptor, takes its only message type at index 0 and builds the reflection table.
		FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
			public com.google.protobuf.ExtensionRegistry assignDescriptors(
					FileDescriptor root) {
				descriptor = root;
				internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_descriptor = (Descriptors.Descriptor) getDescriptor()
						.getMessageTypes().get(0);
				// These names must match the get, set, has and clear method suffixes, because the
				// table finds those accessors by reflection.
				internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_fieldAccessorTable = new FieldAccessorTable(
						internal_static_com_nearme_themespace_protocol_request_IndividuationPushRequest_descriptor,
						new String[] { "Os", "MobileName", "Imei",
								"ThemeVersion" },
						IndividuationPushRequest.class,
						IndividuationPushRequest.Builder.class);
				// Returning null means no extension registry is needed to finish the build.
				return null;
			}
		};
		// The dependency array is empty because this file imports no other descriptors.
		FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new FileDescriptor[] {}, assigner);
	}
}
