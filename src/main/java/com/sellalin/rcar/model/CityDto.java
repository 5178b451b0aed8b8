/*
 * Holds a city as a small tree: its own code and label, a nested Province carrying a label and a
 * Region, and a separate CountryDto. Nested objects come back as set, possibly null, so code that
 * walks from city to province to region must check each step before going on.
 */
package com.sellalin.rcar.model;

/**
 * A city with its province, the province's region, and its country.
 */
public class CityDto {

    private String code;
    private String label;
    private Province province;
    private CountryDto country;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public CountryDto getCountry() {
        return country;
    }

    public void setCountry(CountryDto country) {
        this.country = country;
    }

    /**
     * Static nested type, so a Province can be built and filled without any CityDto instance
     * around it.
     */
    public static class Province {

        private String label;
        private Region region;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Region getRegion() {
            return region;
        }

        public void setRegion(Region region) {
            this.region = region;
        }
    }

    public static class Region {

        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
