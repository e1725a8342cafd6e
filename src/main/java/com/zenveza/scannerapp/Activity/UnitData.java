/*
 * Holds the unit tables of the unit converter and the arithmetic done on them. forCategory builds
 * a new UnitData for a title from parallel arrays. convert maps a value through the category's
 * base unit. conversionFactors gives a from×to table of plain ratios for the list screen, and
 * isLinear tells callers whether that table is exact. One unit number indexes every array, so the
 * order in each case is the order shown in the pickers and the number saved in the preferences;
 * reordering a case changes what a saved index points to.
 */
package com.zenveza.scannerapp.Activity;

import com.zenveza.scannerapp.R;

/**
 * The units of one unit-converter category (the 47 titles UnitConverterActivity lists): their
 * symbols, full names (string resources) and sizes. A value v of unit i is v × factors[i] +
 * offsets[i] in the category's base unit; only Temperature has offsets.
 */
public final class UnitData {
    /**
     * symbols, nameRes, factors and offsets must be the same length; a unit index past the end of
     * a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public final String[] symbols;
    public final int[] nameRes;
    /**
     * The size of one unit in the base unit: Length gives the kilometre 1000.0 and the metre 1.0.
     * A zero factor would make convert and conversionFactors give Infinity or NaN.
     */
    public final double[] factors;
    /**
     * Added after scaling to reach the base unit; its unit is the base unit, not the unit itself.
     */
    public final double[] offsets;

    public UnitData(String[] symbols, int[] nameRes, double[] factors) {
        // A new double array holds only zeros, so every category built with this constructor has
        // no offsets and passes isLinear.
        this(symbols, nameRes, factors, new double[factors.length]);
    }

    public UnitData(String[] symbols, int[] nameRes, double[] factors, double[] offsets) {
        this.symbols = symbols;
        this.nameRes = nameRes;
        this.factors = factors;
        this.offsets = offsets;
    }

    public double convert(double value, int from, int to) {
        // Goes to the base unit as value × factor + offset, then back by removing the target's
        // offset and dividing by its factor. For Temperature, 100 °C → °F is 100 × 1 + 273.15 =
        // 373.15, then 373.15 − 255.3722… = 117.7778, then 117.7778 / 0.5555… = 212. When from
        // equals to, the value comes back up to rounding.
        return (value * factors[from] + offsets[from] - offsets[to]) / factors[to];
    }

    /** True when every unit is a plain multiple of the others (no offsets). */
    public boolean isLinear() {
        for (double offset : offsets) {
            // One non-zero offset makes the whole category non-linear; an empty offsets array
            // returns true.
            if (offset != 0) return false;
        }
        return true;
    }

    /** [from][to]: the factor that turns a value of unit from into unit to (linear units). */
    public Double[][] conversionFactors() {
        // Uses boxed Double because UnitAdapter's constructor takes it. n units give n × n
        // entries, so Length gives 64.
        Double[][] table = new Double[factors.length][factors.length];
        for (int from = 0; from < factors.length; from++) {
            for (int to = 0; to < factors.length; to++) {
                // A pure ratio that leaves out offsets: Length table[0][4] = 1000 / 1609.344 ≈
                // 0.6214 miles per kilometre. The diagonal is 1.0.
                table[from][to] = factors[from] / factors[to];
            }
        }
        return table;
    }

    /** The units of the category with this title, or null for an unknown title. */
    public static UnitData forCategory(String title) {
        // Matching is exact and case-sensitive on the English title, so any other spelling falls
        // to default and yields null. A null title makes the string switch throw
        // NullPointerException. Each call builds new arrays and a new instance.
        switch (title) {
            // The radian has factor 1.0, so it is the base unit. 180 deg → 180 × 0.0174533 =
            // 3.14159 rad, and 1 rev → 6.28319 rad.
            case "Angle":
                return new UnitData(new String[]{"deg", "rad", "grad", "′", "″", "rev"},
                        new int[]{R.string.unit_degree, R.string.unit_radian, R.string.unit_gradian, R.string.unit_arcminute, R.string.unit_arcsecond, R.string.unit_revolution},
                        new double[]{0.017453292519943295, 1.0, 0.015707963267948967, 0.0002908882086657216, 4.84813681109536e-06, 6.283185307179586});
            // Also based on the radian per second: 60 rpm → 60 × 0.1047198 = 6.28319 rad/s, which
            // is 1 rev/s.
            case "Angular Velocity":
                return new UnitData(new String[]{"rad/s", "deg/s", "rpm", "rev/s"},
                        new int[]{R.string.unit_radian_per_second, R.string.unit_degree_per_second, R.string.unit_revolution_per_minute, R.string.unit_revolution_per_second},
                        new double[]{1.0, 0.017453292519943295, 0.10471975511965977, 6.283185307179586});
            case "Angular Acceleration":
                return new UnitData(new String[]{"rad/s²", "deg/s²", "rev/s²", "rpm/s"},
                        new int[]{R.string.unit_radian_per_square_second, R.string.unit_degree_per_square_second, R.string.unit_revolution_per_square_second, R.string.unit_revolution_per_minute_per_second},
                        new double[]{1.0, 0.017453292519943295, 6.283185307179586, 0.10471975511965977});
            // Based on the square metre: 1 ha → 10000 m², and 1 mi² → ac is 2589988.110336 /
            // 4046.8564224 = 640.
            case "Area":
                return new UnitData(new String[]{"m²", "km²", "cm²", "ha", "ac", "ft²", "in²", "mi²"},
                        new int[]{R.string.unit_square_metre, R.string.unit_square_kilometre, R.string.unit_square_centimetre, R.string.unit_hectare, R.string.unit_acre, R.string.unit_square_foot, R.string.unit_square_inch, R.string.unit_square_mile},
                        new double[]{1.0, 1000000.0, 0.0001, 10000.0, 4046.8564224, 0.09290304, 0.00064516, 2589988.110336});
            case "Capacitance":
                return new UnitData(new String[]{"F", "mF", "µF", "nF", "pF"},
                        new int[]{R.string.unit_farad, R.string.unit_millifarad, R.string.unit_microfarad, R.string.unit_nanofarad, R.string.unit_picofarad},
                        new double[]{1.0, 0.001, 1e-06, 1e-09, 1e-12});
            // Based on the coulomb: 2000 mAh → Ah is 2000 × 3.6 / 3600 = 2.
            case "Charge":
                return new UnitData(new String[]{"C", "mC", "µC", "Ah", "mAh"},
                        new int[]{R.string.unit_coulomb, R.string.unit_millicoulomb, R.string.unit_microcoulomb, R.string.unit_ampere_hour, R.string.unit_milliampere_hour},
                        new double[]{1.0, 0.001, 1e-06, 3600.0, 3.6});
            // g/L and kg/m³ share factor 1.0, so converting between them returns the value
            // unchanged. Conductance (S and ℧), Density (kg/m³ and g/L) and Magnet (T and Wb/m²)
            // have pairs like this too.
            case "Concentration":
                return new UnitData(new String[]{"g/L", "mg/L", "kg/m³", "g/mL"},
                        new int[]{R.string.unit_gram_per_litre, R.string.unit_milligram_per_litre, R.string.unit_kilogram_per_cubic_metre, R.string.unit_gram_per_millilitre},
                        new double[]{1.0, 0.001, 1.0, 1000.0});
            case "Conductivity":
                return new UnitData(new String[]{"S/m", "mS/cm", "µS/cm"},
                        new int[]{R.string.unit_siemens_per_metre, R.string.unit_millisiemens_per_centimetre, R.string.unit_microsiemens_per_centimetre},
                        new double[]{1.0, 0.1, 0.0001});
            case "Conductance":
                return new UnitData(new String[]{"S", "mS", "µS", "℧"},
                        new int[]{R.string.unit_siemens, R.string.unit_millisiemens, R.string.unit_microsiemens, R.string.unit_mho},
                        new double[]{1.0, 0.001, 1e-06, 1.0});
            // Based on the millilitre: 1 cup → tbsp is 236.5882365 / 14.78676478125 = 16.
            case "Cooking":
                return new UnitData(new String[]{"cup", "mL", "tbsp", "tsp", "fl oz", "L"},
                        new int[]{R.string.unit_cup_us, R.string.unit_millilitre, R.string.unit_tablespoon_us, R.string.unit_teaspoon_us, R.string.unit_fluid_ounce_us, R.string.unit_litre},
                        new double[]{236.5882365, 1.0, 14.78676478125, 4.92892159375, 29.5735295625, 1000.0});
            case "Current":
                return new UnitData(new String[]{"A", "mA", "µA", "kA"},
                        new int[]{R.string.unit_ampere, R.string.unit_milliampere, R.string.unit_microampere, R.string.unit_kiloampere},
                        new double[]{1.0, 0.001, 1e-06, 1000.0});
            case "Density":
                return new UnitData(new String[]{"kg/m³", "g/cm³", "g/L", "lb/ft³"},
                        new int[]{R.string.unit_kilogram_per_cubic_metre, R.string.unit_gram_per_cubic_centimetre, R.string.unit_gram_per_litre, R.string.unit_pound_per_cubic_foot},
                        new double[]{1.0, 1000.0, 1.0, 16.018463373960138});
            // Based on the joule: 1 kWh → kcal is 3600000 / 4184 ≈ 860.42.
            case "Energy":
                return new UnitData(new String[]{"J", "kJ", "cal", "kcal", "Wh", "kWh", "BTU"},
                        new int[]{R.string.unit_joule, R.string.unit_kilojoule, R.string.unit_calorie, R.string.unit_kilocalorie, R.string.unit_watt_hour, R.string.unit_kilowatt_hour, R.string.unit_british_thermal_unit},
                        new double[]{1.0, 1000.0, 4.184, 4184.0, 3600.0, 3600000.0, 1055.05585262});
            case "Flow":
                return new UnitData(new String[]{"m³/s", "L/s", "L/min", "m³/h", "gal/min"},
                        new int[]{R.string.unit_cubic_metre_per_second, R.string.unit_litre_per_second, R.string.unit_litre_per_minute, R.string.unit_cubic_metre_per_hour, R.string.unit_gallon_us_per_minute},
                        new double[]{1.0, 0.001, 1.6666666666666667e-05, 0.0002777777777777778, 6.30901964e-05});
            case "Force":
                return new UnitData(new String[]{"N", "kN", "dyn", "lbf", "kgf"},
                        new int[]{R.string.unit_newton, R.string.unit_kilonewton, R.string.unit_dyne, R.string.unit_pound_force, R.string.unit_kilogram_force},
                        new double[]{1.0, 1000.0, 1e-05, 4.4482216152605, 9.80665});
            // rpm has factor 1/60 of a hertz, so 60 rpm → 1 Hz.
            case "Frequency":
                return new UnitData(new String[]{"Hz", "kHz", "MHz", "GHz", "rpm"},
                        new int[]{R.string.unit_hertz, R.string.unit_kilohertz, R.string.unit_megahertz, R.string.unit_gigahertz, R.string.unit_revolution_per_minute},
                        new double[]{1.0, 1000.0, 1000000.0, 1000000000.0, 0.016666666666666666});
            // Both fuel categories scale only in proportion inside themselves. No value of km/L
            // turns into L/100km, because they are separate categories and convert only multiplies
            // and divides.
            case "Fuel Efficiency":
                return new UnitData(new String[]{"km/L", "mpg", "mpg (UK)", "m/L"},
                        new int[]{R.string.unit_kilometre_per_litre, R.string.unit_mile_per_gallon_us, R.string.unit_mile_per_gallon_uk, R.string.unit_metre_per_litre},
                        new double[]{1.0, 0.425143707430272, 0.3540061899346471, 0.001});
            // Based on L/100km: 1 L/km → 1 × 100 / 1 = 100 L/100km.
            case "Fuel":
                return new UnitData(new String[]{"L/100km", "L/km", "gal/100mi", "gal (UK)/100mi"},
                        new int[]{R.string.unit_litre_per_100_kilometres, R.string.unit_litre_per_kilometre, R.string.unit_gallon_us_per_100_miles, R.string.unit_gallon_uk_per_100_miles},
                        new double[]{1.0, 100.0, 2.352145833333333, 2.8248093633182214});
            case "Heat Capacity":
                return new UnitData(new String[]{"J/K", "kJ/K", "cal/K", "BTU/°F"},
                        new int[]{R.string.unit_joule_per_kelvin, R.string.unit_kilojoule_per_kelvin, R.string.unit_calorie_per_kelvin, R.string.unit_btu_per_degree_fahrenheit},
                        new double[]{1.0, 1000.0, 4.184, 1899.100534716});
            case "Heat Density":
                return new UnitData(new String[]{"J/m²", "kJ/m²", "cal/cm²", "BTU/ft²"},
                        new int[]{R.string.unit_joule_per_square_metre, R.string.unit_kilojoule_per_square_metre, R.string.unit_calorie_per_square_centimetre, R.string.unit_btu_per_square_foot},
                        new double[]{1.0, 1000.0, 41840.0, 11356.526682226975});
            case "Illumination":
                return new UnitData(new String[]{"lx", "fc", "ph"},
                        new int[]{R.string.unit_lux, R.string.unit_foot_candle, R.string.unit_phot},
                        new double[]{1.0, 10.763910416709722, 10000.0});
            // Based on the pixel, with 96 px to the inch: 1 in → cm is 96 / 37.7952756 = 2.54, and
            // 72 pt → 72 × 1.3333 = 96 px.
            case "Image":
                return new UnitData(new String[]{"px", "pt", "pc", "in", "cm", "mm"},
                        new int[]{R.string.unit_pixel, R.string.unit_point, R.string.unit_pica, R.string.unit_inch, R.string.unit_centimetre, R.string.unit_millimetre},
                        new double[]{1.0, 1.3333333333333333, 16.0, 96.0, 37.79527559055118, 3.7795275590551185});
            case "Inductance":
                return new UnitData(new String[]{"H", "mH", "µH", "nH"},
                        new int[]{R.string.unit_henry, R.string.unit_millihenry, R.string.unit_microhenry, R.string.unit_nanohenry},
                        new double[]{1.0, 0.001, 1e-06, 1e-09});
            case "Inertia":
                return new UnitData(new String[]{"kg·m²", "g·cm²", "lb·ft²", "lb·in²"},
                        new int[]{R.string.unit_kilogram_square_metre, R.string.unit_gram_square_centimetre, R.string.unit_pound_square_foot, R.string.unit_pound_square_inch},
                        new double[]{1.0, 1e-07, 0.042140110093804806, 0.0002926396534292});
            case "Length":
                return new UnitData(new String[]{"km", "m", "cm", "mm", "mi", "yd", "ft", "in"},
                        new int[]{R.string.unit_kilometre, R.string.unit_metre, R.string.unit_centimetre, R.string.unit_millimetre, R.string.unit_mile, R.string.unit_yard, R.string.unit_foot, R.string.unit_inch},
                        new double[]{1000.0, 1.0, 0.01, 0.001, 1609.344, 0.9144, 0.3048, 0.0254});
            case "Luminance":
                return new UnitData(new String[]{"cd/m²", "nt", "sb", "fL", "L"},
                        new int[]{R.string.unit_candela_per_square_metre, R.string.unit_nit, R.string.unit_stilb, R.string.unit_foot_lambert, R.string.unit_lambert},
                        new double[]{1.0, 1.0, 10000.0, 3.4262590996353905, 3183.098861837907});
            case "Magnet":
                return new UnitData(new String[]{"T", "mT", "G", "Wb/m²"},
                        new int[]{R.string.unit_tesla, R.string.unit_millitesla, R.string.unit_gauss, R.string.unit_weber_per_square_metre},
                        new double[]{1.0, 0.001, 0.0001, 1.0});
            case "Permiability":
                return new UnitData(new String[]{"H/m", "mH/m", "µH/m", "nH/m"},
                        new int[]{R.string.unit_henry_per_metre, R.string.unit_millihenry_per_metre, R.string.unit_microhenry_per_metre, R.string.unit_nanohenry_per_metre},
                        new double[]{1.0, 0.001, 1e-06, 1e-09});
            case "Power":
                return new UnitData(new String[]{"W", "kW", "MW", "hp", "BTU/h"},
                        new int[]{R.string.unit_watt, R.string.unit_kilowatt, R.string.unit_megawatt, R.string.unit_horsepower, R.string.unit_btu_per_hour},
                        new double[]{1.0, 1000.0, 1000000.0, 745.6998715822702, 0.2930710701722222});
            // Based on the pascal: 1 atm → bar is 101325 / 100000 = 1.01325.
            case "Pressure":
                return new UnitData(new String[]{"Pa", "kPa", "bar", "atm", "psi", "mmHg"},
                        new int[]{R.string.unit_pascal, R.string.unit_kilopascal, R.string.unit_bar, R.string.unit_atmosphere, R.string.unit_pound_per_square_inch, R.string.unit_millimetre_of_mercury},
                        new double[]{1.0, 1000.0, 100000.0, 101325.0, 6894.757293168361, 133.322387415});
            // The first entry, with symbol "–" and factor 1.0, is the bare unit that the other
            // prefixes scale. 1 k → m is 1000 / 0.001 = 1000000.
            case "Prefix":
                return new UnitData(new String[]{"–", "k", "M", "G", "m", "µ", "n"},
                        new int[]{R.string.unit_unit, R.string.unit_kilo, R.string.unit_mega, R.string.unit_giga, R.string.unit_milli, R.string.unit_micro, R.string.unit_nano},
                        new double[]{1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 1e-06, 1e-09});
            case "Radiation":
                return new UnitData(new String[]{"Bq", "kBq", "Ci", "Rd"},
                        new int[]{R.string.unit_becquerel, R.string.unit_kilobecquerel, R.string.unit_curie, R.string.unit_rutherford},
                        new double[]{1.0, 1000.0, 37000000000.0, 1000000.0});
            case "Radiation Absorption":
                return new UnitData(new String[]{"Gy", "mGy", "rad", "J/kg"},
                        new int[]{R.string.unit_gray, R.string.unit_milligray, R.string.unit_rad, R.string.unit_joule_per_kilogram},
                        new double[]{1.0, 0.001, 0.01, 1.0});
            // 1 R is 0.000258 C/kg, and mR is a thousandth of that, so 1000 mR → 1 R.
            case "Radiation Exposure":
                return new UnitData(new String[]{"C/kg", "R", "mR"},
                        new int[]{R.string.unit_coulomb_per_kilogram, R.string.unit_roentgen, R.string.unit_milliroentgen},
                        new double[]{1.0, 0.000258, 2.58e-07});
            case "Resistance":
                return new UnitData(new String[]{"Ω", "kΩ", "MΩ", "mΩ"},
                        new int[]{R.string.unit_ohm, R.string.unit_kiloohm, R.string.unit_megaohm, R.string.unit_milliohm},
                        new double[]{1.0, 1000.0, 1000000.0, 0.001});
            // Based on dots per inch: 1 dpcm → 2.54 dpi, and 1 dpmm → 25.4 dpi.
            case "Resolution":
                return new UnitData(new String[]{"dpi", "dpcm", "dpmm"},
                        new int[]{R.string.unit_dot_per_inch, R.string.unit_dot_per_centimetre, R.string.unit_dot_per_millimetre},
                        new double[]{1.0, 2.54, 25.4});
            case "Solution":
                return new UnitData(new String[]{"mol/L", "mmol/L", "µmol/L", "mol/m³"},
                        new int[]{R.string.unit_mole_per_litre, R.string.unit_millimole_per_litre, R.string.unit_micromole_per_litre, R.string.unit_mole_per_cubic_metre},
                        new double[]{1.0, 0.001, 1e-06, 0.001});
            // Based on the bel: 1 Np → dB is 0.8685890 / 0.1 ≈ 8.686.
            case "Sound":
                return new UnitData(new String[]{"B", "dB", "Np"},
                        new int[]{R.string.unit_bel, R.string.unit_decibel, R.string.unit_neper},
                        new double[]{1.0, 0.1, 0.8685889638065036});
            // Based on metres per second: 100 km/h → 100 × 0.2777778 = 27.7778 m/s.
            case "Speed":
                return new UnitData(new String[]{"m/s", "km/h", "mph", "kn", "ft/s"},
                        new int[]{R.string.unit_metre_per_second, R.string.unit_kilometre_per_hour, R.string.unit_mile_per_hour, R.string.unit_knot, R.string.unit_foot_per_second},
                        new double[]{1.0, 0.2777777777777778, 0.44704, 0.5144444444444445, 0.3048});
            // Based on the byte, in steps of 1024: 1 GB → MB is 1073741824 / 1048576 = 1024. bit
            // is 0.125, so 1 B → 8 bit.
            case "Storage":
                return new UnitData(new String[]{"B", "KB", "MB", "GB", "TB", "bit"},
                        new int[]{R.string.unit_byte, R.string.unit_kilobyte, R.string.unit_megabyte, R.string.unit_gigabyte, R.string.unit_terabyte, R.string.unit_bit},
                        new double[]{1.0, 1024.0, 1048576.0, 1073741824.0, 1099511627776.0, 0.125});
            case "Surface Tension":
                return new UnitData(new String[]{"N/m", "mN/m", "dyn/cm", "lbf/in"},
                        new int[]{R.string.unit_newton_per_metre, R.string.unit_millinewton_per_metre, R.string.unit_dyne_per_centimetre, R.string.unit_pound_force_per_inch},
                        new double[]{1.0, 0.001, 0.001, 175.12683524647636});
            // The base is the kelvin, through offsets: K has offset 0, and 0 °F maps to 0 ×
            // 0.5555… + 255.3722… K. For 32 °F → °C, 32 × 0.5555… + 255.3722… = 273.15, and
            // subtracting °C's 273.15 leaves 0.
            case "Temperature":
                return new UnitData(new String[]{"°C", "°F", "K"},
                        new int[]{R.string.unit_celsius, R.string.unit_fahrenheit, R.string.unit_kelvin},
                        new double[]{1.0, 0.5555555555555556, 1.0}, new double[]{273.15, 255.3722222222222, 0.0});
            // Based on the second: 1 wk → h is 604800 / 3600 = 168.
            case "Time":
                return new UnitData(new String[]{"s", "min", "h", "d", "wk", "ms"},
                        new int[]{R.string.unit_second, R.string.unit_minute, R.string.unit_hour, R.string.unit_day, R.string.unit_week, R.string.unit_millisecond},
                        new double[]{1.0, 60.0, 3600.0, 86400.0, 604800.0, 0.001});
            case "Torque":
                return new UnitData(new String[]{"N·m", "kN·m", "lbf·ft", "lbf·in", "kgf·m"},
                        new int[]{R.string.unit_newton_metre, R.string.unit_kilonewton_metre, R.string.unit_pound_force_foot, R.string.unit_pound_force_inch, R.string.unit_kilogram_force_metre},
                        new double[]{1.0, 1000.0, 1.3558179483314003, 0.11298482902761668, 9.80665});
            case "Viscosity":
                return new UnitData(new String[]{"Pa·s", "P", "cP", "mPa·s"},
                        new int[]{R.string.unit_pascal_second, R.string.unit_poise, R.string.unit_centipoise, R.string.unit_millipascal_second},
                        new double[]{1.0, 0.1, 0.001, 0.001});
            // Based on the cubic metre: 1 gal → L is 0.003785411784 / 0.001 = 3.785411784.
            case "Volume":
                return new UnitData(new String[]{"m³", "L", "mL", "gal", "gal (UK)", "ft³", "in³"},
                        new int[]{R.string.unit_cubic_metre, R.string.unit_litre, R.string.unit_millilitre, R.string.unit_gallon_us, R.string.unit_gallon_uk, R.string.unit_cubic_foot, R.string.unit_cubic_inch},
                        new double[]{1.0, 0.001, 1e-06, 0.003785411784, 0.00454609, 0.028316846592, 1.6387064e-05});
            // Based on the kilogram: 1 lb → g is 0.45359237 / 0.001 = 453.59237.
            case "Weight":
                return new UnitData(new String[]{"kg", "g", "mg", "t", "lb", "oz"},
                        new int[]{R.string.unit_kilogram, R.string.unit_gram, R.string.unit_milligram, R.string.unit_tonne, R.string.unit_pound, R.string.unit_ounce},
                        new double[]{1.0, 0.001, 1e-06, 1000.0, 0.45359237, 0.028349523125});
            // Any title not listed above ends here.
            default:
                return null;
        }
    }
}
