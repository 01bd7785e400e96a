package com.dralatix.quickstart.configuration;

/** Handed to the data-access objects as their logger; nothing is called on it. */
public class QPLocaleAccessor {
}
