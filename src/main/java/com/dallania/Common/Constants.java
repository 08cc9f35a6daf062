/*
 * Declares an empty class that has no fields or methods.
 */
package com.dallania.Common;

public class Constants {
}
