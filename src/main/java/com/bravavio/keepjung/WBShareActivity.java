/*
 * Empty class with no fields or methods, so it has no behavior of its own.
 */
package com.bravavio.keepjung;

public class WBShareActivity {}
