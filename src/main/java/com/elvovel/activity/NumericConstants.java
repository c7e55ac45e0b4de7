package com.elvovel.activity;

/**
 * Shared numeric constants.
 */
@SuppressWarnings("unused")
public interface NumericConstants {

	/**
	 * Fields in an interface are implicitly public, static and final.
	 */
	public static Integer ONE = 1;// NO_UCD
	public static Integer TWO = 2;// NO_UCD
	public static Integer TEN = 10;// NO_UCD

}
