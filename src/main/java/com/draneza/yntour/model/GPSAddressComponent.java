package com.draneza.yntour.model;

/**
 * One entry of GPSCityItem.address_components; no code reads its fields.
 */
public class GPSAddressComponent {
}
