/*
 * Holds four integer fields, each -1 until assigned, with no behavior of its own.
 */
package de.cyleto.pokerdex;

public class Location {

	Integer iVersion = -1;
	Integer iLocation = -1;
	Integer iMinLevel = -1;
	Integer iMaxLevel = -1;

	public Location() {
	}

}
