/*
 * Defines a category request message with seven optional fields: three int32 values (numbers 1, 4
 * and 7) and four strings (numbers 2, 3, 5 and 6). A static block builds the protobuf file
 * descriptor and the reflection accessor table, and both the message and its builder read them.
 * Callers fill a Builder through setters or by parsing bytes. buildPartial then copies the
 * builder's values and presence bits into a CategoryRequest, which can report its size, write
 * itself to a CodedOutputStream or turn back into a Builder. Each field's presence is one bit in
 * bitField0_, and only fields whose bit is set are written or merged.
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

/**
 * Holder with a private constructor; it owns the static descriptor state and nests the message,
 * its builder and the read interface they share.
 */
public final class CategoryRequestProtocol
{
  /**
   * Descriptor of the message type; null until the assigner in the static block runs.
   */
  private static Descriptors.Descriptor internal_static_com_nearme_themespace_protocol_request_CategoryRequest_descriptor;
  /**
   * Maps the seven field names to accessor methods on CategoryRequest and its Builder, for the
   * base classes' reflective field access.
   */
  private static GeneratedMessage.FieldAccessorTable internal_static_com_nearme_themespace_protocol_request_CategoryRequest_fieldAccessorTable;
  /**
   * File-level descriptor, set once by the assigner and returned by getDescriptor.
   */
  private static Descriptors.FileDescriptor descriptor;

  static
  {
    String[] descriptorData = new String[1];
    // Serialized file descriptor that the library parses at class load; it must agree with the
    // field numbers and types used by the parse and write code below.
    descriptorData[0] = "\n\035CategoryRequestProtocol.proto\022&com.nearme.themespace.protocol.request\"~\n\017CategoryRequest\022\n\n\002id\030\001 \001(\005\022\f\n\004imei\030\002 \001(\t\022\022\n\nsourceCode\030\003 \001(\t\022\n\n\002os\030\004 \001(\005\022\016\n\006mobile\030\005 \001(\t\022\021\n\tuserToken\030\006 \001(\t\022\016\n\006source\030\007 \001(\005B\002H\001";
    // Callback: internalBuildGeneratedFileFrom builds the FileDescriptor first and then passes it
    // here so the static fields can be filled in.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
      {
        CategoryRequestProtocol.descriptor = root;
        // getDescriptor() already works here because descriptor was assigned on the line above;
        // index 0 is the first message type in the file.
        CategoryRequestProtocol.internal_static_com_nearme_themespace_protocol_request_CategoryRequest_descriptor = (Descriptors.Descriptor)CategoryRequestProtocol.getDescriptor().getMessageTypes().get(0);
        // The library builds method names from these names with get/set/has/clear prefixes and
        // finds those methods by reflection, so renaming an accessor breaks reflective access. The
        // order follows the descriptor's field order.
        CategoryRequestProtocol.internal_static_com_nearme_themespace_protocol_request_CategoryRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(CategoryRequestProtocol.internal_static_com_nearme_themespace_protocol_request_CategoryRequest_descriptor, new String[] { "Id", "Imei", "SourceCode", "Os", "Mobile", "UserToken", "Source" }, CategoryRequestProtocol.CategoryRequest.class, CategoryRequestProtocol.CategoryRequest.Builder.class);
        // Returning null means there are no extensions to register.
        return null;
      }
    };
    // The empty dependency array means this descriptor relies on no other proto files.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }
  
  private CategoryRequestProtocol() {}
  
  /**
   * No extensions are declared, so nothing is added to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {}
  
  /**
   * Any call to this static method first triggers the class's static initializer, so the
   * descriptor is already set when it returns.
   */
  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
  
  /**
   * Values reach this class only through a Builder or parsing. The only later writes are the
   * memoized size and validity flags and the lazy String/ByteString swaps in the accessors, which
   * keep the same content.
   */
  public static final class CategoryRequest
    extends GeneratedMessage
    implements CategoryRequestProtocol.CategoryRequestOrBuilder
  {
    /**
     * Built with the no-init constructor. Static initializers run in textual order, so this field
     * is set before the static block further down fills in its default values.
     */
    private static final CategoryRequest defaultInstance = new CategoryRequest(true);
    /**
     * Field numbers on the wire. Each tag in the builder's parse switch is the number shifted left
     * by three, with the wire type in the low three bits.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMEI_FIELD_NUMBER = 2;
    public static final int SOURCECODE_FIELD_NUMBER = 3;
    public static final int OS_FIELD_NUMBER = 4;
    public static final int MOBILE_FIELD_NUMBER = 5;
    public static final int USERTOKEN_FIELD_NUMBER = 6;
    public static final int SOURCE_FIELD_NUMBER = 7;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 0x1 id, 0x2 imei, 0x4 sourceCode, 0x8 os, 0x10 mobile, 0x20 userToken, 0x40
     * source. A set bit puts the field on the wire even when its value equals the default.
     */
    private int bitField0_;
    private int id_;
    /**
     * Each string field holds either a String or a ByteString: parsing stores raw bytes, and the
     * accessors convert between the two on demand.
     */
    private Object imei_;
    private Object sourceCode_;
    private int os_;
    private Object mobile_;
    private Object userToken_;
    private int source_;
    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached wire size; -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    
    /**
     * Called only by Builder.buildPartial, which then copies the field values and bits directly
     * into the new object.
     */
    private CategoryRequest(CategoryRequest.Builder builder)
    {
      super(builder);
    }
    
    /**
     * Skips the builder-based constructor. Fields stay null or zero until initFields runs in the
     * static block.
     */
    private CategoryRequest(boolean noInit) {}
    
    public static CategoryRequest getDefaultInstance()
    {
      return defaultInstance;
    }
    
    public CategoryRequest getDefaultInstanceForType()
    {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return CategoryRequestProtocol.internal_static_com_nearme_themespace_protocol_request_CategoryRequest_descriptor;
    }
    
    /**
     * Lets the GeneratedMessage base class reach fields reflectively through the shared table.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return CategoryRequestProtocol.internal_static_com_nearme_themespace_protocol_request_CategoryRequest_fieldAccessorTable;
    }
    
    /**
     * True when id came from parsed input or was set on the builder. getId returns 0 both when id
     * is absent and when it is explicitly 0, so only this check tells the two apart.
     */
    public boolean hasId()
    {
      return (this.bitField0_ & 0x1) == 1;
    }
    
    public int getId()
    {
      return this.id_;
    }
    
    public boolean hasImei()
    {
      return (this.bitField0_ & 0x2) == 2;
    }
    
    /**
     * For parsed bytes, the decoded String is cached only if the bytes are valid UTF-8. Otherwise
     * the ByteString stays stored, so a later write emits the original bytes, and each call
     * decodes again with replacement characters.
     */
    public String getImei()
    {
      Object ref = this.imei_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        this.imei_ = s;
      }
      return s;
    }
    
    /**
     * Encodes a String to UTF-8 once and stores the ByteString in its place, so repeated size and
     * write calls reuse the same bytes.
     */
    private ByteString getImeiBytes()
    {
      Object ref = this.imei_;
      if ((ref instanceof String))
      {
        ref = ByteString.copyFromUtf8((String)ref);
        this.imei_ = ref;
      }
      return (ByteString)ref;
    }
    
    public boolean hasSourceCode()
    {
      return (this.bitField0_ & 0x4) == 4;
    }
    
    /**
     * Same lazy decoding as getImei; returns an empty string when the field is unset.
     */
    public String getSourceCode()
    {
      Object ref = this.sourceCode_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        this.sourceCode_ = s;
      }
      return s;
    }
    
    /**
     * Called only by getSerializedSize and writeTo, to emit field 3 as length-delimited bytes.
     */
    private ByteString getSourceCodeBytes()
    {
      Object ref = this.sourceCode_;
      if ((ref instanceof String))
      {
        ref = ByteString.copyFromUtf8((String)ref);
        this.sourceCode_ = ref;
      }
      return (ByteString)ref;
    }
    
    /**
     * Bit 0x8; getOs alone cannot distinguish an absent field from an explicit 0.
     */
    public boolean hasOs()
    {
      return (this.bitField0_ & 0x8) == 8;
    }
    
    public int getOs()
    {
      return this.os_;
    }
    
    public boolean hasMobile()
    {
      return (this.bitField0_ & 0x10) == 16;
    }
    
    /**
     * Same lazy decoding and caching rule as the other string getters.
     */
    public String getMobile()
    {
      Object ref = this.mobile_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        this.mobile_ = s;
      }
      return s;
    }
    
    private ByteString getMobileBytes()
    {
      Object ref = this.mobile_;
      if ((ref instanceof String))
      {
        ref = ByteString.copyFromUtf8((String)ref);
        this.mobile_ = ref;
      }
      return (ByteString)ref;
    }
    
    public boolean hasUserToken()
    {
      return (this.bitField0_ & 0x20) == 32;
    }
    
    /**
     * Same lazy decoding; invalid UTF-8 bytes are left in place rather than replaced by the
     * decoded String.
     */
    public String getUserToken()
    {
      Object ref = this.userToken_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        this.userToken_ = s;
      }
      return s;
    }
    
    private ByteString getUserTokenBytes()
    {
      Object ref = this.userToken_;
      if ((ref instanceof String))
      {
        ref = ByteString.copyFromUtf8((String)ref);
        this.userToken_ = ref;
      }
      return (ByteString)ref;
    }
    
    /**
     * Bit 0x40, decimal 64.
     */
    public boolean hasSource()
    {
      return (this.bitField0_ & 0x40) == 64;
    }
    
    public int getSource()
    {
      return this.source_;
    }
    
    /**
     * Gives defaultInstance its empty values. Without it, the string getters on the default
     * instance would cast a null and throw NullPointerException on toStringUtf8.
     */
    private void initFields()
    {
      this.id_ = 0;
      this.imei_ = "";
      this.sourceCode_ = "";
      this.os_ = 0;
      this.mobile_ = "";
      this.userToken_ = "";
      this.source_ = 0;
    }
    
    /**
     * The message declares no required fields, so this always returns true. The first call stores
     * 1, later calls read it back, and nothing in this class stores any other value.
     */
    public final boolean isInitialized()
    {
      boolean result = true;
      int initialized = this.memoizedIsInitialized;
      if (initialized != -1)
      {
        if (initialized != 1) {
          result = false;
        }
      }
      else {
        this.memoizedIsInitialized = 1;
      }
      return result;
    }
    
    /**
     * Fields go out in field-number order, each only if its presence bit is set, followed by any
     * unknown fields kept from parsing.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Fills the size cache first. Through the byte accessors, this also converts each present
      // String field to its cached ByteString.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeInt32(1, this.id_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, getImeiBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeBytes(3, getSourceCodeBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeInt32(4, this.os_);
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeBytes(5, getMobileBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        output.writeBytes(6, getUserTokenBytes());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        output.writeInt32(7, this.source_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Example: with only id=5 set, computeInt32Size(1, 5) is one tag byte plus one varint byte, so
     * the size is 2 plus any unknown-field bytes. A negative int32 value costs ten varint bytes.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeInt32Size(1, this.id_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getImeiBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, getSourceCodeBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeInt32Size(4, this.os_);
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeBytesSize(5, getMobileBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.computeBytesSize(6, getUserTokenBytes());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.computeInt32Size(7, this.source_);
      }
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Hands Java serialization to the superclass's replacement object instead of writing these
     * fields directly.
     */
    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload merges the input into a fresh builder and finishes with buildParsed.
     * Malformed input surfaces as InvalidProtocolBufferException or IOException.
     */
    public static CategoryRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return ((Builder)newBuilder().mergeFrom(data)).buildParsed();
    }
    
    public static CategoryRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return ((Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    
    public static CategoryRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return ((Builder)newBuilder().mergeFrom(data)).buildParsed();
    }
    
    public static CategoryRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return ((Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    
    /**
     * Reads the whole stream as one message; use parseDelimitedFrom when several messages share a
     * stream.
     */
    public static CategoryRequest parseFrom(InputStream input)
      throws IOException
    {
      return ((Builder)newBuilder().mergeFrom(input)).buildParsed();
    }
    
    public static CategoryRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return ((Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }
    
    /**
     * Expects a varint length prefix before the message bytes. Returns null when the stream is
     * already at its end before any byte is read, so callers can loop until null.
     */
    public static CategoryRequest parseDelimitedFrom(InputStream input)
      throws IOException
    {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
    }
    
    public static CategoryRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
    }
    
    public static CategoryRequest parseFrom(CodedInputStream input)
      throws IOException
    {
      return ((Builder)newBuilder().mergeFrom(input)).buildParsed();
    }
    
    public static CategoryRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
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
     * Copies only the fields whose presence bit is set on prototype, plus its unknown fields.
     */
    public static Builder newBuilder(CategoryRequest prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }
    
    public Builder toBuilder()
    {
      return newBuilder(this);
    }
    
    /**
     * Creates a builder attached to a parent, so that onChanged notifications from the builder
     * reach that parent.
     */
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Fills defaultInstance with empty strings and zeros; its bit field stays 0, so every
     * has-method on it returns false.
     */
    static
    {
      defaultInstance.initFields();
    }
    
    /**
     * Setters set presence bits and call onChanged. buildPartial hands the current values to a new
     * message, so the builder can still be used afterwards.
     */
    public static final class Builder
      extends GeneratedMessage.Builder<CategoryRequestProtocol.CategoryRequest.Builder>
      implements CategoryRequestProtocol.CategoryRequestOrBuilder
    {
      private int bitField0_;
      private int id_;
      /**
       * String fields start as empty strings, so the builder getters never see null.
       */
      private Object imei_ = "";
      private Object sourceCode_ = "";
      private int os_;
      private Object mobile_ = "";
      private Object userToken_ = "";
      private int source_;
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return CategoryRequestProtocol.internal_static_com_nearme_themespace_protocol_request_CategoryRequest_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return CategoryRequestProtocol.internal_static_com_nearme_themespace_protocol_request_CategoryRequest_fieldAccessorTable;
      }
      
      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization()
      {
        if (CategoryRequestProtocol.CategoryRequest.alwaysUseFieldBuilders) {}
      }
      
      private static Builder create()
      {
        return new Builder();
      }
      
      /**
       * Each mask is the complement of a field's bit: for example, 0xFFFFFFFE clears 0x1 and
       * 0xFFFFFFBF clears 0x40. super.clear() also drops the unknown fields.
       */
      public Builder clear()
      {
        super.clear();
        this.id_ = 0;
        this.bitField0_ &= 0xFFFFFFFE;
        this.imei_ = "";
        this.bitField0_ &= 0xFFFFFFFD;
        this.sourceCode_ = "";
        this.bitField0_ &= 0xFFFFFFFB;
        this.os_ = 0;
        this.bitField0_ &= 0xFFFFFFF7;
        this.mobile_ = "";
        this.bitField0_ &= 0xFFFFFFEF;
        this.userToken_ = "";
        this.bitField0_ &= 0xFFFFFFDF;
        this.source_ = 0;
        this.bitField0_ &= 0xFFFFFFBF;
        return this;
      }
      
      /**
       * Takes a snapshot through buildPartial and merges it into a new builder. Only fields with
       * set bits and the unknown fields carry over, so an unset field returns to its default in
       * the copy.
       */
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return CategoryRequestProtocol.CategoryRequest.getDescriptor();
      }
      
      public CategoryRequestProtocol.CategoryRequest getDefaultInstanceForType()
      {
        return CategoryRequestProtocol.CategoryRequest.getDefaultInstance();
      }
      
      /**
       * With no required fields the check passes, so this returns the same message that
       * buildPartial would.
       */
      public CategoryRequestProtocol.CategoryRequest build()
      {
        CategoryRequestProtocol.CategoryRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Same check as build, but the failure is reported as InvalidProtocolBufferException so the
       * parse methods keep their declared exception types.
       */
      private CategoryRequestProtocol.CategoryRequest buildParsed()
        throws InvalidProtocolBufferException
      {
        CategoryRequestProtocol.CategoryRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies values for every field regardless of presence; only the bits decide what counts as
       * set. For example, builder bits 0x5 give a message with id and sourceCode present and the
       * other five absent at their current values. String fields share the same String or
       * ByteString object.
       */
      public CategoryRequestProtocol.CategoryRequest buildPartial()
      {
        CategoryRequestProtocol.CategoryRequest result = new CategoryRequestProtocol.CategoryRequest(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1) {
          to_bitField0_ |= 0x1;
        }
        result.id_ = this.id_;
        if ((from_bitField0_ & 0x2) == 2) {
          to_bitField0_ |= 0x2;
        }
        result.imei_ = this.imei_;
        if ((from_bitField0_ & 0x4) == 4) {
          to_bitField0_ |= 0x4;
        }
        result.sourceCode_ = this.sourceCode_;
        if ((from_bitField0_ & 0x8) == 8) {
          to_bitField0_ |= 0x8;
        }
        result.os_ = this.os_;
        if ((from_bitField0_ & 0x10) == 16) {
          to_bitField0_ |= 0x10;
        }
        result.mobile_ = this.mobile_;
        if ((from_bitField0_ & 0x20) == 32) {
          to_bitField0_ |= 0x20;
        }
        result.userToken_ = this.userToken_;
        if ((from_bitField0_ & 0x40) == 64) {
          to_bitField0_ |= 0x40;
        }
        result.source_ = this.source_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Messages of this type take the typed merge below; any other message type goes through the
       * base class's descriptor-based merge.
       */
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof CategoryRequestProtocol.CategoryRequest)) {
          return mergeFrom((CategoryRequestProtocol.CategoryRequest)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * The default instance is skipped because none of its bits are set. Each present field in
       * other overwrites this builder's value, absent fields leave it alone, and unknown fields
       * are merged in. String fields pass through the getters, so they arrive as decoded Strings.
       */
      public Builder mergeFrom(CategoryRequestProtocol.CategoryRequest other)
      {
        if (other != CategoryRequestProtocol.CategoryRequest.getDefaultInstance())
        {
          if (other.hasId()) {
            setId(other.getId());
          }
          if (other.hasImei()) {
            setImei(other.getImei());
          }
          if (other.hasSourceCode()) {
            setSourceCode(other.getSourceCode());
          }
          if (other.hasOs()) {
            setOs(other.getOs());
          }
          if (other.hasMobile()) {
            setMobile(other.getMobile());
          }
          if (other.hasUserToken()) {
            setUserToken(other.getUserToken());
          }
          if (other.hasSource()) {
            setSource(other.getSource());
          }
          mergeUnknownFields(other.getUnknownFields());
        }
        return this;
      }
      
      /**
       * No required fields, so a builder can always be built.
       */
      public final boolean isInitialized()
      {
        return true;
      }
      
      /**
       * Reads tags until tag 0, the end of input, or until parseUnknownField returns false on an
       * end-group tag. unknownFields starts from the builder's existing unknown fields, so earlier
       * ones survive. A field seen twice keeps its last value.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        for (;;)
        {
          int tag = input.readTag();
          switch (tag)
          {
          // A known field number with an unexpected wire type, such as tag 10 for field 1, lands
          // here and is kept as an unknown field rather than read into id_.
          default: 
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            }
            break;
          case 0: 
            setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          // 8 = (1 << 3) | 0, field 1 as a varint.
          case 8: 
            this.bitField0_ |= 0x1;
            this.id_ = input.readInt32();
            break;
          // 18 = (2 << 3) | 2, length-delimited; the bytes are stored raw and decoded only when a
          // getter asks.
          case 18: 
            this.bitField0_ |= 0x2;
            this.imei_ = input.readBytes();
            break;
          case 26: 
            this.bitField0_ |= 0x4;
            this.sourceCode_ = input.readBytes();
            break;
          // 32 = (4 << 3) | 0, field 4 as a varint.
          case 32: 
            this.bitField0_ |= 0x8;
            this.os_ = input.readInt32();
            break;
          case 42: 
            this.bitField0_ |= 0x10;
            this.mobile_ = input.readBytes();
            break;
          case 50: 
            this.bitField0_ |= 0x20;
            this.userToken_ = input.readBytes();
            break;
          // 56 = (7 << 3) | 0. This is the last case, so with no break the switch simply ends and
          // the loop reads the next tag.
          case 56: 
            this.bitField0_ |= 0x40;
            this.source_ = input.readInt32();
          }
        }
      }
      
      public boolean hasId()
      {
        return (this.bitField0_ & 0x1) == 1;
      }
      
      public int getId()
      {
        return this.id_;
      }
      
      /**
       * Sets bit 0x1 even for 0, so an explicit zero is still written.
       */
      public Builder setId(int value)
      {
        this.bitField0_ |= 1;
        this.id_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clearing the bit drops id from output and from merges.
       */
      public Builder clearId()
      {
        this.bitField0_ &= 0xFFFFFFFE;
        this.id_ = 0;
        onChanged();
        return this;
      }
      
      public boolean hasImei()
      {
        return (this.bitField0_ & 0x2) == 2;
      }
      
      /**
       * Unlike the message getter, this replaces the stored bytes with the decoded String even
       * when they are not valid UTF-8.
       */
      public String getImei()
      {
        Object ref = this.imei_;
        if (!(ref instanceof String))
        {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.imei_ = s;
          ref = s;
        }
        return (String)ref;
      }
      
      /**
       * Rejects null with NullPointerException, so the field never holds null.
       */
      public Builder setImei(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.imei_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Resets to the default instance's value, which is the empty string that initFields set.
       */
      public Builder clearImei()
      {
        this.bitField0_ &= 0xFFFFFFFD;
        this.imei_ = CategoryRequestProtocol.CategoryRequest.getDefaultInstance().getImei();
        onChanged();
        return this;
      }
      
      /**
       * Package-private variant that stores bytes without decoding or checking them and does not
       * return the builder.
       */
      void setImei(ByteString value)
      {
        this.bitField0_ |= 0x2;
        this.imei_ = value;
        onChanged();
      }
      
      public boolean hasSourceCode()
      {
        return (this.bitField0_ & 0x4) == 4;
      }
      
      /**
       * Decodes stored bytes once and keeps the resulting String.
       */
      public String getSourceCode()
      {
        Object ref = this.sourceCode_;
        if (!(ref instanceof String))
        {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.sourceCode_ = s;
          ref = s;
        }
        return (String)ref;
      }
      
      /**
       * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
       */
      public Builder setSourceCode(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x4;
        this.sourceCode_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSourceCode()
      {
        this.bitField0_ &= 0xFFFFFFFB;
        this.sourceCode_ = CategoryRequestProtocol.CategoryRequest.getDefaultInstance().getSourceCode();
        onChanged();
        return this;
      }
      
      /**
       * Stores raw bytes as given; they are decoded on the next getSourceCode call.
       */
      void setSourceCode(ByteString value)
      {
        this.bitField0_ |= 0x4;
        this.sourceCode_ = value;
        onChanged();
      }
      
      public boolean hasOs()
      {
        return (this.bitField0_ & 0x8) == 8;
      }
      
      public int getOs()
      {
        return this.os_;
      }
      
      /**
       * Bit 8 equals 0x8, the os presence bit.
       */
      public Builder setOs(int value)
      {
        this.bitField0_ |= 8;
        this.os_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearOs()
      {
        this.bitField0_ &= 0xFFFFFFF7;
        this.os_ = 0;
        onChanged();
        return this;
      }
      
      public boolean hasMobile()
      {
        return (this.bitField0_ & 0x10) == 16;
      }
      
      /**
       * Same one-time decoding as the other builder string getters.
       */
      public String getMobile()
      {
        Object ref = this.mobile_;
        if (!(ref instanceof String))
        {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.mobile_ = s;
          ref = s;
        }
        return (String)ref;
      }
      
      /**
       * Bit 16 equals 0x10, the mobile presence bit.
       */
      public Builder setMobile(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.mobile_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMobile()
      {
        this.bitField0_ &= 0xFFFFFFEF;
        this.mobile_ = CategoryRequestProtocol.CategoryRequest.getDefaultInstance().getMobile();
        onChanged();
        return this;
      }
      
      void setMobile(ByteString value)
      {
        this.bitField0_ |= 16;
        this.mobile_ = value;
        onChanged();
      }
      
      public boolean hasUserToken()
      {
        return (this.bitField0_ & 0x20) == 32;
      }
      
      /**
       * Decodes stored bytes once and caches the String.
       */
      public String getUserToken()
      {
        Object ref = this.userToken_;
        if (!(ref instanceof String))
        {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.userToken_ = s;
          ref = s;
        }
        return (String)ref;
      }
      
      /**
       * Bit 32 equals 0x20, the userToken presence bit; null is rejected before any change.
       */
      public Builder setUserToken(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.userToken_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearUserToken()
      {
        this.bitField0_ &= 0xFFFFFFDF;
        this.userToken_ = CategoryRequestProtocol.CategoryRequest.getDefaultInstance().getUserToken();
        onChanged();
        return this;
      }
      
      void setUserToken(ByteString value)
      {
        this.bitField0_ |= 32;
        this.userToken_ = value;
        onChanged();
      }
      
      public boolean hasSource()
      {
        return (this.bitField0_ & 0x40) == 64;
      }
      
      public int getSource()
      {
        return this.source_;
      }
      
      /**
       * Bit 64 equals 0x40; set even for 0, so source is then written explicitly.
       */
      public Builder setSource(int value)
      {
        this.bitField0_ |= 64;
        this.source_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSource()
      {
        this.bitField0_ &= 0xFFFFFFBF;
        this.source_ = 0;
        onChanged();
        return this;
      }
    }
  }
  
  /**
   * Read-only view shared by the message and its builder, so code that only reads fields can
   * accept either one.
   */
  public static abstract interface CategoryRequestOrBuilder
    extends MessageOrBuilder
  {
    public abstract boolean hasId();
    
    public abstract int getId();
    
    public abstract boolean hasImei();
    
    public abstract String getImei();
    
    public abstract boolean hasSourceCode();
    
    public abstract String getSourceCode();
    
    public abstract boolean hasOs();
    
    public abstract int getOs();
    
    public abstract boolean hasMobile();
    
    public abstract String getMobile();
    
    public abstract boolean hasUserToken();
    
    public abstract String getUserToken();
    
    public abstract boolean hasSource();
    
    public abstract int getSource();
  }
}
