/*
 * Describes one feed sorting choice that can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order. compareTo orders
 * options by displayOrder, and toString returns the display name.
 */
package com.calberen.response.feeds;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedSortingOption implements Parcelable, Comparable
{
	
	/**
	 * Raw-typed creator. It rebuilds an option through the Parcel constructor and allocates arrays
	 * of the requested size.
	 */
	public static final Parcelable.Creator CREATOR = new Creator()
	{

		@Override
		public Object createFromParcel(Parcel source)
		{
			return new FeedSortingOption(source);
		}

		@Override
		public Object[] newArray(int size)
		{
			return new FeedSortingOption[size];
		}
	};
	
	public String displayName;
	public String internalValue;
	
	public String endPoint;
	
	
	public String icon;
	
	public boolean selected;
	
	/**
	 * displayOrder has no getter or setter. It is set only through the public field or read back
	 * from a parcel.
	 */
	public int displayOrder;

	public FeedSortingOption()
	{

	}

	/**
	 * Reads fields in the exact order writeToParcel writes them: four strings, the flag as a
	 * string, then the int. Changing one side without the other misaligns every later field.
	 */
	public FeedSortingOption(Parcel in)
	{
		displayName = in.readString();
		internalValue = in.readString();
		endPoint = in.readString();
		icon = in.readString();

		// The flag travels as text. Boolean.parseBoolean gives true only for "true", ignoring
		// case, and gives false for anything else, null included.
		selected = Boolean.parseBoolean(in.readString());

		displayOrder = in.readInt();
	}

	/**
	 * displayOrder is not set here and stays 0. Options built this way compare equal until the
	 * field is assigned.
	 */
	public FeedSortingOption(String displayName, String internalValue, String endPoint, String icon, boolean selected)
	{
		this.displayName = displayName;
		this.internalValue = internalValue;
		this.endPoint = endPoint;
		this.icon = icon;
		this.selected = selected;
	}

	@Override
	public int compareTo(Object other)
	{
		// Compares by displayOrder, so an order of 2 against 5 gives a negative result and sorts
		// first. A null argument or one of another type returns 0, meaning equal.
		if(other != null && other instanceof FeedSortingOption)
		{
			return Integer.valueOf(this.displayOrder).compareTo(Integer.valueOf(((FeedSortingOption)other).displayOrder));
		}

		return 0;
	}
	
	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}

	public String getEndPoint()
	{
		return endPoint;
	}

	public String getIcon()
	{
		return icon;
	}

	public String getInternalValue()
	{
		return internalValue;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setEndPoint(String endPoint)
	{
		this.endPoint = endPoint;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setInternalValue(String internalValue)
	{
		this.internalValue = internalValue;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	@Override
	public String toString()
	{
		return displayName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(displayName);
		dest.writeString(internalValue);
		dest.writeString(endPoint);
		dest.writeString(icon);

		// Written as "true" or "false" to match the string parse in the Parcel constructor.
		dest.writeString(Boolean.valueOf(selected).toString());

		dest.writeInt(displayOrder);
	}

}
