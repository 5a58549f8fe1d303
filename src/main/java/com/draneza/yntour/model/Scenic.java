/*
 * Empty model class that declares no fields, constructors or methods.
 */
package com.draneza.yntour.model;

public class Scenic {
}
