/*
 * Declares an empty public class with no fields or methods.
 */
package ru.quanezo.rpgfood.utils;

public class ActionTitle {
	
}
