/*
 * Defines the HomeRecommend protobuf message, which holds a product list and two ad lists, along
 * with its Builder and the descriptor wiring needed to reflect on it. Readers get an immutable
 * HomeRecommend through the static parseFrom or parseDelimitedFrom methods, which fill a Builder
 * from the wire and then freeze it with buildParsed. Writers fill a Builder with set, merge or
 * get…Builder calls and then call build. Inside both classes, bit 0x1 of bitField0_ tracks
 * productList, 0x2 tracks adList and 0x4 tracks smallAdList. The static initializer at the end
 * must run before getDescriptor or reflection-based access works.
 */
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.nearme.themespace.protocol.response.AdResponseProtocol.AdListResponse;
import com.nearme.themespace.protocol.response.AdResponseProtocol.AdListResponseOrBuilder;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponseOrBuilder;

import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Outer holder class: it carries only static members and the nested message types.
 */
public final class RecommendResponseProtocol
{

  /**
   * Private so the holder is never instantiated; everything is reached statically.
   */
  private RecommendResponseProtocol ()
  {
  }

  /**
   * The descriptor declares no extensions, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions (ExtensionRegistry registry)
  {
  }

  /**
   * Read-only view shared by the immutable message and its Builder, so callers can read either one
   * through this type. The OrBuilder getters return the live nested builder when one exists.
   */
  public interface HomeRecommendOrBuilder extends MessageOrBuilder
  {
    AdListResponse getAdList ();

    AdListResponseOrBuilder getAdListOrBuilder ();

    ProductListResponse getProductList ();

    ProductListResponseOrBuilder getProductListOrBuilder ();

    AdListResponse getSmallAdList ();

    AdListResponseOrBuilder getSmallAdListOrBuilder ();

    boolean hasAdList ();

    boolean hasProductList ();

    boolean hasSmallAdList ();
  }

  /**
   * Immutable once built: all three fields are set only by Builder.buildPartial or initFields, so
   * memoizing the size and initialization state is sound.
   */
  public static final class HomeRecommend extends GeneratedMessage
      implements HomeRecommendOrBuilder
  {
    // Use HomeRecommend.newBuilder () to construct.
    private HomeRecommend (Builder builder)
    {
      super (builder);
    }

    /**
     * Skips the builder path; only the static initializer uses it, to create defaultInstance
     * before initFields fills it.
     */
    private HomeRecommend (boolean noInit)
    {
    }

    /**
     * Shared empty message: all presence bits are zero, and each field points at its own type's
     * default instance.
     */
    private static final HomeRecommend defaultInstance;

    public static HomeRecommend getDefaultInstance ()
    {
      return defaultInstance;
    }

    public HomeRecommend getDefaultInstanceForType ()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor ()
    {
      return RecommendResponseProtocol.internal_static_com_nearme_themespace_protocol_response_HomeRecommend_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable ()
    {
      return RecommendResponseProtocol.internal_static_com_nearme_themespace_protocol_response_HomeRecommend_fieldAccessorTable;
    }

    /**
     * Presence mask copied from the Builder in buildPartial. A field counts as present only if its
     * bit is set, even though the reference itself is never checked against null here.
     */
    private int bitField0_;
    // optional .com.nearme.themespace.protocol.response.ProductListResponse productList = 1;
    public static final int PRODUCTLIST_FIELD_NUMBER = 1;
    private ProductListResponse productList_;

    /**
     * Presence comes from the bit alone. An unset field still returns a non-null default from
     * getProductList on a built message, so use this method to tell absence apart.
     */
    public boolean hasProductList ()
    {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public ProductListResponse getProductList ()
    {
      return productList_;
    }

    /**
     * The stored message itself serves as the OrBuilder view, since the built message has no
     * nested builder.
     */
    public ProductListResponseOrBuilder getProductListOrBuilder ()
    {
      return productList_;
    }

    // optional .com.nearme.themespace.protocol.response.AdListResponse adList = 2;
    public static final int ADLIST_FIELD_NUMBER = 2;
    private AdListResponse adList_;

    public boolean hasAdList ()
    {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public AdListResponse getAdList ()
    {
      return adList_;
    }

    public AdListResponseOrBuilder getAdListOrBuilder ()
    {
      return adList_;
    }

    // optional .com.nearme.themespace.protocol.response.AdListResponse smallAdList = 3;
    public static final int SMALLADLIST_FIELD_NUMBER = 3;
    private AdListResponse smallAdList_;

    public boolean hasSmallAdList ()
    {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public AdListResponse getSmallAdList ()
    {
      return smallAdList_;
    }

    public AdListResponseOrBuilder getSmallAdListOrBuilder ()
    {
      return smallAdList_;
    }

    /**
     * Runs only on defaultInstance. It gives each field a default sub-message, so getters on the
     * shared empty instance do not return null.
     */
    private void initFields ()
    {
      productList_ = ProductListResponse.getDefaultInstance ();
      adList_ = AdListResponse.getDefaultInstance ();
      smallAdList_ = AdListResponse.getDefaultInstance ();
    }

    /**
     * -1 means not yet computed, 1 means initialized, and 0 would mean not initialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * With no required fields the check always ends at true; the byte cache just skips the work
     * after the first call.
     */
    public final boolean isInitialized ()
    {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1)
        return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits only the fields whose presence bit is set, in field-number order 1, 2, 3, followed by
     * any unknown fields kept from parsing.
     */
    public void writeTo (CodedOutputStream output)
        throws java.io.IOException
    {
      // Computes and caches the size tree before writing, so the length prefixes of nested
      // messages are already known when writeMessage needs them.
      getSerializedSize ();
      if (((bitField0_ & 0x00000001) == 0x00000001))
      {
        output.writeMessage (1, productList_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002))
      {
        output.writeMessage (2, adList_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004))
      {
        output.writeMessage (3, smallAdList_);
      }
      // Unknown fields are written back unchanged, so data from a newer schema survives a
      // parse-and-write round trip.
      getUnknownFields ().writeTo (output);
    }

    /**
     * -1 means not yet computed; since the message never changes, the first result is reused.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds tag plus length plus body for each present field. For example, if only adList is set
     * and its body is 5 bytes, the total is 1 tag byte + 1 length byte + 5 = 7, plus the size of
     * any unknown fields.
     */
    public int getSerializedSize ()
    {
      int size = memoizedSerializedSize;
      if (size != -1)
        return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001))
      {
        size += CodedOutputStream
            .computeMessageSize (1, productList_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002))
      {
        size += CodedOutputStream
            .computeMessageSize (2, adList_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004))
      {
        size += CodedOutputStream
            .computeMessageSize (3, smallAdList_);
      }
      size += getUnknownFields ().getSerializedSize ();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace ()
        throws ObjectStreamException
    {
      return super.writeReplace ();
    }

    /**
     * Each parseFrom overload creates a fresh Builder, merges the whole input and freezes it with
     * buildParsed. Malformed bytes surface as InvalidProtocolBufferException.
     */
    public static HomeRecommend parseFrom (ByteString data)
        throws InvalidProtocolBufferException
    {
      return newBuilder ().mergeFrom (data).buildParsed ();
    }

    public static HomeRecommend parseFrom (ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return newBuilder ().mergeFrom (data, extensionRegistry)
          .buildParsed ();
    }

    public static HomeRecommend parseFrom (byte[] data)
        throws InvalidProtocolBufferException
    {
      return newBuilder ().mergeFrom (data).buildParsed ();
    }

    public static HomeRecommend parseFrom (byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
      return newBuilder ().mergeFrom (data, extensionRegistry)
          .buildParsed ();
    }

    public static HomeRecommend parseFrom (InputStream input)
        throws java.io.IOException
    {
      return newBuilder ().mergeFrom (input).buildParsed ();
    }

    public static HomeRecommend parseFrom (InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException
    {
      return newBuilder ().mergeFrom (input, extensionRegistry)
          .buildParsed ();
    }

    /**
     * Reads one varint-length-prefixed message, so several messages can share one stream.
     */
    public static HomeRecommend parseDelimitedFrom (InputStream input)
        throws java.io.IOException
    {
      Builder builder = newBuilder ();
      if (builder.mergeDelimitedFrom (input))
      {
        return builder.buildParsed ();
      }
      else
      {
        // mergeDelimitedFrom returns false when the stream is already at its end, so null here
        // means no more messages rather than an empty one.
        return null;
      }
    }

    public static HomeRecommend parseDelimitedFrom (InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException
    {
      Builder builder = newBuilder ();
      if (builder.mergeDelimitedFrom (input, extensionRegistry))
      {
        return builder.buildParsed ();
      }
      else
      {
        return null;
      }
    }

    public static HomeRecommend parseFrom (
        CodedInputStream input) throws java.io.IOException
    {
      return newBuilder ().mergeFrom (input).buildParsed ();
    }

    public static HomeRecommend parseFrom (
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException
    {
      return newBuilder ().mergeFrom (input, extensionRegistry)
          .buildParsed ();
    }

    /**
     * Every builder starts from the default field values with no presence bits set.
     */
    public static Builder newBuilder ()
    {
      return Builder.create ();
    }

    public Builder newBuilderForType ()
    {
      return newBuilder ();
    }

    /**
     * Seeds the builder by merging the prototype, so only the prototype's present fields and its
     * unknown fields are carried over.
     */
    public static Builder newBuilder (HomeRecommend prototype)
    {
      return newBuilder ().mergeFrom (prototype);
    }

    public Builder toBuilder ()
    {
      return newBuilder (this);
    }

    /**
     * Builder nested inside a parent builder: its changes are reported to the parent through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType (BuilderParent parent)
    {
      Builder builder = new Builder (parent);
      return builder;
    }

    /**
     * Mutable counterpart of HomeRecommend. Each field is held either as a plain message reference
     * or, once a nested builder is requested, inside a SingleFieldBuilder. The plain reference is
     * nulled at that point, so each getter has to check which one is in use.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder>
        implements HomeRecommendOrBuilder
    {
      public static final Descriptors.Descriptor getDescriptor ()
      {
        return RecommendResponseProtocol.internal_static_com_nearme_themespace_protocol_response_HomeRecommend_descriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable ()
      {
        return RecommendResponseProtocol.internal_static_com_nearme_themespace_protocol_response_HomeRecommend_fieldAccessorTable;
      }

      // Construct using com.nearme.themespace.protocol.response.RecommendResponseProtocol.HomeRecommend.newBuilder()
      private Builder ()
      {
        maybeForceBuilderInitialization ();
      }

      private Builder (BuilderParent parent)
      {
        super (parent);
        maybeForceBuilderInitialization ();
      }

      /**
       * When GeneratedMessage.alwaysUseFieldBuilders is set, all three field builders are created
       * up front instead of lazily.
       */
      private void maybeForceBuilderInitialization ()
      {
        if (HomeRecommend.alwaysUseFieldBuilders)
        {
          getProductListFieldBuilder ();
          getAdListFieldBuilder ();
          getSmallAdListFieldBuilder ();
        }
      }

      private static Builder create ()
      {
        return new Builder ();
      }

      /**
       * super.clear drops unknown fields. Each field is then reset through whichever holder is
       * active, and its presence bit is cleared, so has* reports false afterwards.
       */
      public Builder clear ()
      {
        super.clear ();
        if (productListBuilder_ == null)
        {
          productList_ = ProductListResponse.getDefaultInstance ();
        }
        else
        {
          productListBuilder_.clear ();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (adListBuilder_ == null)
        {
          adList_ = AdListResponse.getDefaultInstance ();
        }
        else
        {
          adListBuilder_.clear ();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (smallAdListBuilder_ == null)
        {
          smallAdList_ = AdListResponse.getDefaultInstance ();
        }
        else
        {
          smallAdListBuilder_.clear ();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a new builder, so the clone
       * shares no nested builder state with this one.
       */
      public Builder clone ()
      {
        return create ().mergeFrom (buildPartial ());
      }

      public Descriptors.Descriptor getDescriptorForType ()
      {
        return HomeRecommend.getDescriptor ();
      }

      public HomeRecommend getDefaultInstanceForType ()
      {
        return HomeRecommend.getDefaultInstance ();
      }

      /**
       * Used by callers; buildParsed below is the parsing path.
       */
      public HomeRecommend build ()
      {
        HomeRecommend result = buildPartial ();
        if (!result.isInitialized ())
        {
          throw newUninitializedMessageException (result);
        }
        return result;
      }

      /**
       * Same as build, but the failure is turned into InvalidProtocolBufferException so parseFrom
       * callers get one exception type for bad input.
       */
      private HomeRecommend buildParsed ()
          throws InvalidProtocolBufferException
      {
        HomeRecommend result = buildPartial ();
        if (!result.isInitialized ())
        {
          throw newUninitializedMessageException (
              result).asInvalidProtocolBufferException ();
        }
        return result;
      }

      /**
       * Makes the immutable result without the initialization check. Each message reference is
       * copied whether or not it is present, but only the present bits go into the result's mask.
       */
      public HomeRecommend buildPartial ()
      {
        HomeRecommend result = new HomeRecommend (this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001))
        {
          to_bitField0_ |= 0x00000001;
        }
        // If a nested builder is active it is built now, so later edits to that builder do not
        // reach this result.
        if (productListBuilder_ == null)
        {
          result.productList_ = productList_;
        }
        else
        {
          result.productList_ = productListBuilder_.build ();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002))
        {
          to_bitField0_ |= 0x00000002;
        }
        if (adListBuilder_ == null)
        {
          result.adList_ = adList_;
        }
        else
        {
          result.adList_ = adListBuilder_.build ();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004))
        {
          to_bitField0_ |= 0x00000004;
        }
        if (smallAdListBuilder_ == null)
        {
          result.smallAdList_ = smallAdList_;
        }
        else
        {
          result.smallAdList_ = smallAdListBuilder_.build ();
        }
        result.bitField0_ = to_bitField0_;
        // Tells the base builder that a message was produced from it, so its state is handled
        // correctly on later changes.
        onBuilt ();
        return result;
      }

      /**
       * Same-type messages take the field-by-field path below; any other Message goes through the
       * reflection-based merge in the base class.
       */
      public Builder mergeFrom (Message other)
      {
        if (other instanceof HomeRecommend)
        {
          return mergeFrom ((HomeRecommend) other);
        }
        else
        {
          super.mergeFrom (other);
          return this;
        }
      }

      /**
       * Merges only the fields present in other. Fields that are unset in other leave this
       * builder's values and bits unchanged.
       */
      public Builder mergeFrom (HomeRecommend other)
      {
        // Identity check against the shared empty instance: merging it would change nothing, so it
        // returns at once.
        if (other == HomeRecommend.getDefaultInstance ())
          return this;
        if (other.hasProductList ())
        {
          mergeProductList (other.getProductList ());
        }
        if (other.hasAdList ())
        {
          mergeAdList (other.getAdList ());
        }
        if (other.hasSmallAdList ())
        {
          mergeSmallAdList (other.getSmallAdList ());
        }
        // Unknown fields of both sides are combined, so nothing parsed from either message is
        // lost.
        this.mergeUnknownFields (other.getUnknownFields ());
        return this;
      }

      public final boolean isInitialized ()
      {
        return true;
      }

      /**
       * Reads tags until the end of input, sending each known field to its merge logic and keeping
       * all other fields as unknown fields.
       */
      public Builder mergeFrom (
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException
      {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet
            .newBuilder (this.getUnknownFields ());
        while (true)
        {
          // A tag is the field number shifted left by 3, combined with the wire type: field 1 with
          // wire type 2 is 1<<3|2 = 10, field 2 is 18 and field 3 is 26.
          int tag = input.readTag ();
          switch (tag)
          {
            // Tag 0 means the input is exhausted. The collected unknown fields are saved before
            // returning.
            case 0:
              this.setUnknownFields (unknownFields.build ());
              onChanged ();
              return this;
            default:
            {
              // parseUnknownField returns false on an end-group tag, which ends this message, for
              // example when it is nested inside a group.
              if (!parseUnknownField (input, unknownFields,
                  extensionRegistry, tag))
              {
                this.setUnknownFields (unknownFields.build ());
                onChanged ();
                return this;
              }
              break;
            }
            case 10:
            {
              ProductListResponse.Builder subBuilder = ProductListResponse
                  .newBuilder ();
              // If productList appears more than once on the wire, later copies are merged into
              // the earlier value instead of replacing it, as protobuf requires for message
              // fields.
              if (hasProductList ())
              {
                subBuilder.mergeFrom (getProductList ());
              }
              input.readMessage (subBuilder, extensionRegistry);
              setProductList (subBuilder.buildPartial ());
              break;
            }
            case 18:
            {
              AdListResponse.Builder subBuilder = AdListResponse
                  .newBuilder ();
              if (hasAdList ())
              {
                subBuilder.mergeFrom (getAdList ());
              }
              input.readMessage (subBuilder, extensionRegistry);
              setAdList (subBuilder.buildPartial ());
              break;
            }
            case 26:
            {
              AdListResponse.Builder subBuilder = AdListResponse
                  .newBuilder ();
              if (hasSmallAdList ())
              {
                subBuilder.mergeFrom (getSmallAdList ());
              }
              input.readMessage (subBuilder, extensionRegistry);
              setSmallAdList (subBuilder.buildPartial ());
              break;
            }
          }
        }
      }

      /**
       * Builder-side presence mask. buildPartial copies it into the message; clear and the clear…
       * methods reset bits.
       */
      private int bitField0_;

      // optional .com.nearme.themespace.protocol.response.ProductListResponse productList = 1;
      private ProductListResponse productList_ = ProductListResponse.getDefaultInstance ();
      /**
       * Created lazily by getProductListFieldBuilder. Once it exists, productList_ is null and
       * every access for this field must go through it.
       */
      private SingleFieldBuilder<
          ProductListResponse, ProductListResponse.Builder, ProductListResponseOrBuilder> productListBuilder_;

      public boolean hasProductList ()
      {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public ProductListResponse getProductList ()
      {
        if (productListBuilder_ == null)
        {
          return productList_;
        }
        else
        {
          return productListBuilder_.getMessage ();
        }
      }

      /**
       * A null value is rejected only on the plain-reference path; on the field-builder path the
       * check is left to SingleFieldBuilder.
       */
      public Builder setProductList (ProductListResponse value)
      {
        if (productListBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException ();
          }
          productList_ = value;
          onChanged ();
        }
        else
        {
          productListBuilder_.setMessage (value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Takes a snapshot with builderForValue.build(), so later edits to that builder do not show
       * up here.
       */
      public Builder setProductList (
          ProductListResponse.Builder builderForValue)
      {
        if (productListBuilder_ == null)
        {
          productList_ = builderForValue.build ();
          onChanged ();
        }
        else
        {
          productListBuilder_.setMessage (builderForValue.build ());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges into the existing value only if the field is set and not the shared default. For
       * example, if productList was never set, value simply replaces it with no copy. If it was
       * set, a new message is built from the old value with value merged on top.
       */
      public Builder mergeProductList (ProductListResponse value)
      {
        if (productListBuilder_ == null)
        {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              productList_ != ProductListResponse.getDefaultInstance ())
          {
            productList_ = ProductListResponse.newBuilder (productList_)
                .mergeFrom (value).buildPartial ();
          }
          else
          {
            productList_ = value;
          }
          onChanged ();
        }
        else
        {
          productListBuilder_.mergeFrom (value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Resets the value to the default and clears bit 0x1; a later has check returns false.
       */
      public Builder clearProductList ()
      {
        if (productListBuilder_ == null)
        {
          productList_ = ProductListResponse.getDefaultInstance ();
          onChanged ();
        }
        else
        {
          productListBuilder_.clear ();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Asking for the nested builder marks the field present right away, even if the caller never
       * edits it. It also switches this field to the field-builder path for good.
       */
      public ProductListResponse.Builder getProductListBuilder ()
      {
        bitField0_ |= 0x00000001;
        onChanged ();
        return getProductListFieldBuilder ().getBuilder ();
      }

      /**
       * The OrBuilder result reflects later edits when the field builder is active; otherwise it
       * is the stored message.
       */
      public ProductListResponseOrBuilder getProductListOrBuilder ()
      {
        if (productListBuilder_ != null)
        {
          return productListBuilder_.getMessageOrBuilder ();
        }
        else
        {
          return productList_;
        }
      }

      /**
       * One-way switch: the current value, possibly the default, seeds the SingleFieldBuilder.
       * getParentForChildren lets nested edits mark this builder changed.
       */
      private SingleFieldBuilder<
          ProductListResponse, ProductListResponse.Builder, ProductListResponseOrBuilder>
      getProductListFieldBuilder ()
      {
        if (productListBuilder_ == null)
        {
          productListBuilder_ = new SingleFieldBuilder<
              ProductListResponse, ProductListResponse.Builder, ProductListResponseOrBuilder> (
              productList_,
              getParentForChildren (),
              isClean ());
          // Nulled so that no stale copy exists beside the field builder.
          productList_ = null;
        }
        return productListBuilder_;
      }

      // optional .com.nearme.themespace.protocol.response.AdListResponse adList = 2;
      private AdListResponse adList_ = AdListResponse.getDefaultInstance ();
      private SingleFieldBuilder<
          AdListResponse, AdListResponse.Builder, AdListResponseOrBuilder> adListBuilder_;

      public boolean hasAdList ()
      {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public AdListResponse getAdList ()
      {
        if (adListBuilder_ == null)
        {
          return adList_;
        }
        else
        {
          return adListBuilder_.getMessage ();
        }
      }

      /**
       * Same rules as setProductList, with bit 0x2; a null value is rejected on the
       * plain-reference path.
       */
      public Builder setAdList (AdListResponse value)
      {
        if (adListBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException ();
          }
          adList_ = value;
          onChanged ();
        }
        else
        {
          adListBuilder_.setMessage (value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      public Builder setAdList (AdListResponse.Builder builderForValue)
      {
        if (adListBuilder_ == null)
        {
          adList_ = builderForValue.build ();
          onChanged ();
        }
        else
        {
          adListBuilder_.setMessage (builderForValue.build ());
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Same merge rule as mergeProductList: replace when unset or still the default, otherwise
       * build a merged copy. It sets bit 0x2.
       */
      public Builder mergeAdList (AdListResponse value)
      {
        if (adListBuilder_ == null)
        {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              adList_ != AdListResponse.getDefaultInstance ())
          {
            adList_ = AdListResponse.newBuilder (adList_).mergeFrom (value).buildPartial ();
          }
          else
          {
            adList_ = value;
          }
          onChanged ();
        }
        else
        {
          adListBuilder_.mergeFrom (value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      public Builder clearAdList ()
      {
        if (adListBuilder_ == null)
        {
          adList_ = AdListResponse.getDefaultInstance ();
          onChanged ();
        }
        else
        {
          adListBuilder_.clear ();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * As with getProductListBuilder, this sets bit 0x2 and switches adList to its field builder
       * for good.
       */
      public AdListResponse.Builder getAdListBuilder ()
      {
        bitField0_ |= 0x00000002;
        onChanged ();
        return getAdListFieldBuilder ().getBuilder ();
      }

      public AdListResponseOrBuilder getAdListOrBuilder ()
      {
        if (adListBuilder_ != null)
        {
          return adListBuilder_.getMessageOrBuilder ();
        }
        else
        {
          return adList_;
        }
      }

      /**
       * Seeds the field builder from adList_ and then nulls adList_, so later reads go through the
       * builder.
       */
      private SingleFieldBuilder<
          AdListResponse, AdListResponse.Builder, AdListResponseOrBuilder>
      getAdListFieldBuilder ()
      {
        if (adListBuilder_ == null)
        {
          adListBuilder_ = new SingleFieldBuilder<
              AdListResponse, AdListResponse.Builder, AdListResponseOrBuilder> (
              adList_,
              getParentForChildren (),
              isClean ());
          adList_ = null;
        }
        return adListBuilder_;
      }

      // optional .com.nearme.themespace.protocol.response.AdListResponse smallAdList = 3;
      private AdListResponse smallAdList_ = AdListResponse.getDefaultInstance ();
      private SingleFieldBuilder<
          AdListResponse, AdListResponse.Builder, AdListResponseOrBuilder>
          smallAdListBuilder_;

      public boolean hasSmallAdList ()
      {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public AdListResponse getSmallAdList ()
      {
        if (smallAdListBuilder_ == null)
        {
          return smallAdList_;
        }
        else
        {
          return smallAdListBuilder_.getMessage ();
        }
      }

      /**
       * Same rules as setAdList, but it controls bit 0x4 and the separate smallAdList field,
       * although both fields share the AdListResponse type.
       */
      public Builder setSmallAdList (AdListResponse value)
      {
        if (smallAdListBuilder_ == null)
        {
          if (value == null)
          {
            throw new NullPointerException ();
          }
          smallAdList_ = value;
          onChanged ();
        }
        else
        {
          smallAdListBuilder_.setMessage (value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      public Builder setSmallAdList (AdListResponse.Builder builderForValue)
      {
        if (smallAdListBuilder_ == null)
        {
          smallAdList_ = builderForValue.build ();
          onChanged ();
        }
        else
        {
          smallAdListBuilder_.setMessage (builderForValue.build ());
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Replaces when unset or still the default, otherwise merges value into the current
       * smallAdList and sets bit 0x4.
       */
      public Builder mergeSmallAdList (AdListResponse value)
      {
        if (smallAdListBuilder_ == null)
        {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              smallAdList_ != AdListResponse.getDefaultInstance ())
          {
            smallAdList_ = AdListResponse.newBuilder (smallAdList_).mergeFrom (value).buildPartial ();
          }
          else
          {
            smallAdList_ = value;
          }
          onChanged ();
        }
        else
        {
          smallAdListBuilder_.mergeFrom (value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      public Builder clearSmallAdList ()
      {
        if (smallAdListBuilder_ == null)
        {
          smallAdList_ = AdListResponse.getDefaultInstance ();
          onChanged ();
        }
        else
        {
          smallAdListBuilder_.clear ();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Marks smallAdList present and hands out its nested builder, switching the field to the
       * field-builder path.
       */
      public AdListResponse.Builder getSmallAdListBuilder ()
      {
        bitField0_ |= 0x00000004;
        onChanged ();
        return getSmallAdListFieldBuilder ().getBuilder ();
      }

      public AdListResponseOrBuilder getSmallAdListOrBuilder ()
      {
        if (smallAdListBuilder_ != null)
        {
          return smallAdListBuilder_.getMessageOrBuilder ();
        }
        else
        {
          return smallAdList_;
        }
      }

      /**
       * Seeds the field builder from smallAdList_ and then nulls smallAdList_, so later reads go
       * through the builder.
       */
      private SingleFieldBuilder<
          AdListResponse, AdListResponse.Builder, AdListResponseOrBuilder>
      getSmallAdListFieldBuilder ()
      {
        if (smallAdListBuilder_ == null)
        {
          smallAdListBuilder_ = new SingleFieldBuilder<
              AdListResponse, AdListResponse.Builder, AdListResponseOrBuilder> (
              smallAdList_,
              getParentForChildren (),
              isClean ());
          smallAdList_ = null;
        }
        return smallAdListBuilder_;
      }
    }

    /**
     * Runs when the class is first loaded, so getDefaultInstance never returns an unfilled
     * instance.
     */
    static
    {
      defaultInstance = new HomeRecommend (true);
      defaultInstance.initFields ();
    }
  }

  /**
   * Assigned only inside the assigner callback below. The getDescriptor methods of HomeRecommend
   * and its Builder read it, as does reflection-based access.
   */
  private static Descriptors.Descriptor
      internal_static_com_nearme_themespace_protocol_response_HomeRecommend_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable internal_static_com_nearme_themespace_protocol_response_HomeRecommend_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor ()
  {
    return descriptor;
  }

  /**
   * File-level descriptor. The static initializer sets it through the assigner callback, so it
   * stays null until that block has run.
   */
  private static Descriptors.FileDescriptor descriptor;

  static
  {
    // Serialized descriptor for this file, kept in a string and parsed at class load.
    String[] descriptorData = {
        "\n\037RecommendResponseProtocol.proto\022\'com.n" +
        "earme.themespace.protocol.response\032!Prod" +
        "uctListResponseProtocol.proto\032\030AdRespons" +
        "eProtocol.proto\"\371\001\n\rHomeRecommend\022Q\n\013pro" +
        "ductList\030\001 \001(\0132<.com.nearme.themespace.p" +
        "rotocol.response.ProductListResponse\022G\n\006" +
        "adList\030\002 \001(\01327.com.nearme.themespace.pro" +
        "tocol.response.AdListResponse\022L\n\013smallAd" +
        "List\030\003 \001(\01327.com.nearme.themespace.proto" +
        "col.response.AdListResponseB\002H\001"
    };
    // internalBuildGeneratedFileFrom calls this callback with the built descriptor, which lets the
    // static fields be filled in after the dependencies are resolved.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner ()
        {
          public ExtensionRegistry assignDescriptors (
              Descriptors.FileDescriptor root)
          {
            descriptor = root;
            internal_static_com_nearme_themespace_protocol_response_HomeRecommend_descriptor =
                getDescriptor ().getMessageTypes ().get (0);
            // The names ProductList, AdList and SmallAdList are matched by reflection to the
            // getter, setter and has methods of the message and Builder. Renaming one of those
            // methods would break reflection-based access.
            internal_static_com_nearme_themespace_protocol_response_HomeRecommend_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable (
                internal_static_com_nearme_themespace_protocol_response_HomeRecommend_descriptor,
                new String[] {"ProductList", "AdList", "SmallAdList",},
                HomeRecommend.class,
                HomeRecommend.Builder.class);
            // Returning null means no extension registry is needed to finish building the
            // descriptor.
            return null;
          }
        };
    // The dependency descriptors are passed in so the nested message types of the three fields can
    // be resolved. Calling their getDescriptor methods also forces those classes to load first.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom (
        descriptorData, new Descriptors.FileDescriptor[] {
          ProductListResponseProtocol.getDescriptor (),
          AdResponseProtocol.getDescriptor (),
        },
        assigner);
  }
}
