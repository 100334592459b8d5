/*
 * Declares an empty class with no fields or methods.
 */
package com.dranoro.support;

public class AppProject {

}
