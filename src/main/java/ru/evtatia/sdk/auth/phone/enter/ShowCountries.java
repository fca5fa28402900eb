/*
 * Phone-entry event that carries the country calling code the country choice screen starts from.
 * Equality, hashing and the text form all depend only on that one value.
 */
package ru.evtatia.sdk.auth.phone.enter;

import java.util.Objects;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;

/**
 * Event for showing country choose screen.
 */
public final class ShowCountries extends PhoneEnterEvent {
    public final CountryCallingCode selectedCountry;

    public ShowCountries(CountryCallingCode selectedCountry) {
        super();
        // The null check runs before the assignment, so hashCode can call
        // selectedCountry.hashCode() without guarding against null.
        Objects.requireNonNull(selectedCountry, "selectedCountry");
        this.selectedCountry = selectedCountry;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowCountries)) {
            return false;
        } else {
            ShowCountries other2 = (ShowCountries)other;
            // Two distinct instances are equal exactly when their country codes are equal by
            // Objects.equals, which matches hashCode below.
            if (!Objects.equals(this.selectedCountry, other2.selectedCountry)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.selectedCountry.hashCode();
    }

    @Override
    public String toString() {
        return "ShowCountries(selectedCountry=" + this.selectedCountry + ")";
    }
}
