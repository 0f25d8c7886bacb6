/*
 * Unit tests of the Fct steam-property and unit routines. They check forward results of StmPTall
 * at known points and saturation properties, and that each inverse solver returns the same result
 * array as the forward call. They also check the error value outside the valid range, unit
 * conversion round trips, and number formatting. Result arrays share one layout throughout: 0
 * pressure in MPa, 1 temperature in K, 2 enthalpy, 3 entropy, 4 volume, 5 quality, 6 Cp, 7 Cv, 8
 * Cp/Cv, then viscosity and compressibility.
 */
package com.ALRIVEX.steampropertyDonation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Locale;

import org.junit.Test;

public class FctTest {

    /**
     * Value the outOfRange test expects from Fct functions when an input is outside their range.
     */
    private static final double ERR = -1.23456789E08;

    @Test
    public void if97VerificationValues() {
        // Quality is 0 for compressed liquid, 1 for superheated vapour and -1 above the critical
        // point, as the asserts below show.
        double[] x = Fct.StmPTall(3, 300); // region 1
        assertEquals(0.100215168e-2, x[4], 1e-11);
        assertEquals(0.115331273e3, x[2], 1e-6);
        assertEquals(0.392294792, x[3], 1e-8);
        assertEquals(0, x[5], 0);
        x = Fct.StmPTall(0.0035, 300); // region 2
        assertEquals(0.254991145e4, x[2], 1e-5);
        assertEquals(0.852238967e1, x[3], 1e-7);
        assertEquals(1, x[5], 0);
        // Index 8 is the ratio of index 6 over index 7.
        assertEquals(x[6] / x[7], x[8], 1e-12);
        // Compressibility is Pv/(RT), with the factor 1000 taking the pressure from MPa to kPa.
        assertEquals(1000 * 0.0035 * x[4] / (0.461526 * 300), x[10], 1e-12);
        x = Fct.StmPTall(25.5837018, 650); // region 3, supercritical
        assertEquals(0.186343019e4, x[2], 0.01);
        assertEquals(0.405427273e1, x[3], 1e-4);
        assertEquals(-1, x[5], 0);
        assertEquals(0, Fct.StmPTall(30, 600)[5], 0); // compressed liquid above Pc
        // StmTP2 maps temperature to saturation pressure and StmPT2 maps pressure to saturation
        // temperature.
        assertEquals(0.353658941e-2, Fct.StmTP2(300), 1e-11);
        assertEquals(0.372755919e3, Fct.StmPT2(0.1), 1e-6);

        // The same default inlet that SteamPropertyActivity stores.
        x = Fct.StmPTall(Fct.In_pressure(10, "bar (a)"), Fct.In_temperature(200, "°C"));
        assertEquals(2828, x[2], 0.5);
        assertEquals(6.695, x[3], 0.001);
    }

    @Test
    public void saturation() {
        double[] m = Fct.StmPQall(1, 0.5), l = Fct.StmPQall(1, 0), v = Fct.StmPQall(1, 1);
        assertEquals(0.5, m[5], 0);
        assertEquals((l[2] + v[2]) / 2, m[2], 1e-9);
        assertEquals(Fct.StmPT2(1), m[1], 0);
        // In a two-phase mixture indices 6 to 10 are -1, while both saturated ends give real
        // values.
        for (int i = 6; i < 11; i++) {
            assertEquals(-1, m[i], 0);
            assertNotEquals(-1, l[i], 0);
            assertNotEquals(-1, v[i], 0);
        }
        assertEquals(0, l[5], 0);
        assertEquals(1, v[5], 0);
        // Cp of saturated liquid at 1 MPa.
        assertEquals(4.405, l[6], 0.01);
        assertEquals(l[2], Fct.StmPQH2(1, 0), 0);
        assertEquals(v[2], Fct.StmTQH2(m[1], 1), 1e-6);
        // the inverse solvers find the mixture again
        assertEquals(0.5, Fct.StmPHall(1, m[2])[5], 1e-9);
        assertEquals(0.5, Fct.StmPSall(1, m[3])[5], 1e-9);
        assertEquals(0.5, Fct.StmTSall(m[1], m[3])[5], 1e-9);
        // StmSHP2 recovers the pressure, 1 MPa, from entropy and enthalpy.
        assertEquals(1, Fct.StmSHP2(m[3], m[2]), 1e-8);
    }

    @Test
    public void inverseSolversRoundTrip() {
        // Pairs of pressure in MPa and temperature in K, spread over liquid, vapour, low-pressure,
        // high-pressure and supercritical states.
        double[][] pt = {{10, 400}, {1, 500}, {0.01, 320}, {50, 500}, {30, 800}, {100, 1000}};
        for (double[] s : pt) {
            double[] x = Fct.StmPTall(s[0], s[1]);
            double[][] y = {Fct.StmPHall(s[0], x[2]), Fct.StmPSall(s[0], x[3]),
                    Fct.StmTSall(s[1], x[3]), Fct.StmSHall(x[3], x[2])};
            for (double[] z : y) {
                // Tolerance grows with magnitude, about 1e-6 near zero and 0.003 on an enthalpy of
                // 3000. Every one of the 11 entries must match.
                for (int i = 0; i < 11; i++) assertEquals(x[i], z[i], 1e-6 * (1 + Math.abs(x[i])));
            }
        }
    }

    @Test
    public void outOfRange() {
        // A negative pressure makes every entry of the array the error value, not just the first.
        double[] e = Fct.StmPTall(-1, 300);
        for (double d : e) assertEquals(ERR, d, 0);
        assertEquals(ERR, Fct.StmPT2(25), 0);
        assertEquals(ERR, Fct.StmTP2(700), 0);
        assertEquals(ERR, Fct.StmPTH2(101, 500), 0);
        assertEquals(ERR, Fct.StmSHP2(20, 3000), 0);
        // Element 0 is nonzero when the input is rejected and 0 when it is accepted. 273 K, NaN
        // and infinity are all rejected.
        assertNotEquals(0, Fct.verifPTint(1, 273, true)[0], 0);
        assertNotEquals(0, Fct.verifPTint(Double.NaN, 300, true)[0], 0);
        assertNotEquals(0, Fct.verifPTint(1, Double.POSITIVE_INFINITY, true)[0], 0);
        assertNotEquals(0, Fct.verifPQint(25, 0.5, true)[0], 0);
        assertNotEquals(0, Fct.verifPQint(1, 1.5, true)[0], 0);
        assertNotEquals(0, Fct.verifPHint(1, 5000, true)[0], 0);
        assertNotEquals(0, Fct.verifPSint(1, 20, true)[0], 0);
        assertNotEquals(0, Fct.verifTSint(1200, 7, true)[0], 0);
        assertNotEquals(0, Fct.verifSHint(20, 3000, true)[0], 0);
        assertEquals(0, Fct.verifPTint(1, 400, true)[0], 0);
        assertEquals(0, Fct.verifPQint(1, 0.5, true)[0], 0);
        assertEquals(0, Fct.verifSHint(7, 3000, true)[0], 0);
    }

    @Test
    public void unitRoundTrips() {
        // Unit names must match character for character, including the degree sign.
        String[] t = {"°C", "K", "°F", "°R"};
        String[] p = {"bar (a)", "bar (g)", "MPa", "kPa", "psi (a)", "psi (g)", "atm"};
        String[] h = {"kJ/kg", "BTU/lb", "kcal/kg"};
        String[] f = {"kg/s", "kg/h", "t/h", "lb/s", "lb/h"};
        String[] w = {"kW", "W", "MW", "BTU/h", "hp"};
        for (String u : t) {
            assertEquals(400, Fct.In_temperature(Fct.Out_temperature(400, u), u), 1e-9);
            // Difference conversions scale without an offset.
            assertEquals(7, Fct.In_diffTemperature(Fct.Out_diffTemperature(7, u), u), 1e-12);
        }
        for (String u : p) {
            assertEquals(2.5, Fct.In_pressure(Fct.Out_pressure(2.5, u), u), 1e-12);
            assertEquals(2.5, Fct.In_diffPressure(Fct.Out_diffPressure(2.5, u), u), 1e-12);
        }
        for (String u : h) assertEquals(123, Fct.In_enthalpy(Fct.Out_enthalpy(123, u), u), 1e-9);
        for (String u : f) assertEquals(3, Fct.In_flow(Fct.Out_flow(3, u), u), 1e-12);
        for (String u : w) assertEquals(9, Fct.In_puissance(Fct.Out_puissance(9, u), u), 1e-12);
        for (String u : new String[]{"%", "-"}) assertEquals(0.3, Fct.In_quality(Fct.Out_quality(0.3, u), u), 1e-15);

        assertEquals(100, Fct.Out_temperature(373.15, "°C"), 1e-9);
        assertEquals(212, Fct.Out_temperature(373.15, "°F"), 1e-9);
        // A difference of 9 °F is 5 K.
        assertEquals(5, Fct.In_diffTemperature(9, "°F"), 1e-12); // no offset
        // Gauge units add 0.101325 MPa of atmosphere, while a gauge difference does not: 1 bar
        // becomes 0.1 MPa.
        assertEquals(0.101325, Fct.In_pressure(0, "bar (g)"), 1e-12);
        assertEquals(0.101325, Fct.In_pressure(0, "psi (g)"), 1e-9);
        assertEquals(0.1, Fct.In_diffPressure(1, "bar (g)"), 1e-12);
        assertEquals(30, Fct.Out_quality(0.3, "%"), 1e-12);
        assertEquals(1, Fct.Out_entropy(4.1868, "BTU/lb/°F"), 1e-12);
        assertEquals(1, Fct.Out_Cp(4.1868, "kcal/kg/K"), 1e-12);
        assertEquals(2, Fct.Out_Cv(2, "kJ/kg/K"), 0);
        assertEquals(1, Fct.Out_Visco(1e-3, "cP"), 1e-12);
        assertEquals(1, Fct.Out_Visco(1.48816394, "lb/ft/s"), 1e-12);
        assertEquals(1.3, Fct.Out_Gamma(1.3, "-"), 0);
        assertEquals(0.9, Fct.Out_Compressibility(0.9, "-"), 0);
        assertEquals(1, Fct.Out_volume(0.001, "L/kg"), 1e-12);
        assertEquals(1, Fct.Out_volume(0.0624279606, "ft3/lb"), 1e-12);
        // Density units return the reciprocal of the specific volume: 0.001 m3/kg gives 1000
        // kg/m3.
        assertEquals(1000, Fct.Out_volume(0.001, "kg/m3"), 1e-9); // density
        assertEquals(1, Fct.Out_volume(0.0624279606, "lb/ft3"), 1e-12);
        assertEquals(3600, Fct.Out_flow(1, "kg/h"), 1e-9);
        // An unknown unit passes the value through unchanged.
        assertEquals(42, Fct.In_enthalpy(42, "unknown"), 0);
    }

    @Test
    public void formatting() {
        // The default locale is saved and restored, so setting France with its decimal comma does
        // not leak into other tests. The asserts require a point whatever the locale.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            assertEquals("3.14", Fct.MiseEnForme(3.14159, 2));
            // The result must be 1.01, even though the double nearest 1.005 lies just below it.
            assertEquals("1.01", Fct.MiseEnForme(1.005, 2));
            assertEquals("3", Fct.MiseEnForme(2.5, 0));
            // Trailing zeros are dropped, grouping separators are never added, a tiny negative
            // value shows as "0" rather than "-0", and small values never use exponent notation.
            assertEquals("1.2", Fct.MiseEnForme(1.2000, 4));
            assertEquals("1234567.9", Fct.MiseEnForme(1234567.89, 1));
            assertEquals("0", Fct.MiseEnForme(-0.0001, 2));
            assertEquals("0.0000001", Fct.MiseEnForme(1e-7, 8));
            assertEquals("-2.5", Fct.MiseEnForme(-2.5, 3));
            // The PM variant prefixes "+" on positive values and leaves zero bare.
            assertEquals("+1.5", Fct.MiseEnFormePM(1.5, 1));
            assertEquals("-1.5", Fct.MiseEnFormePM(-1.5, 1));
            assertEquals("0", Fct.MiseEnFormePM(0, 2));
            assertEquals(3.14, Double.parseDouble(Fct.MiseEnForme(3.14159, 2)), 0);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
