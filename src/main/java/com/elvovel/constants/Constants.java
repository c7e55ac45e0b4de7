/*
 * Final class with no members.
 */
package com.elvovel.constants;

public final class Constants {
}
