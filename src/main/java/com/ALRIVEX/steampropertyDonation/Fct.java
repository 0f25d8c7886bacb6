package com.ALRIVEX.steampropertyDonation;

import com.hummeling.if97.IF97;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Water and steam properties (IAPWS-IF97, computed by the com.hummeling.if97 library), unit
 * conversions and number formatting.
 * Internal units: MPa, K, kJ/kg, kJ/(kg K), m3/kg, kg/s, kW, Pa.s, quality as a fraction.
 * A result that can't be computed is -1.23456789E08; nothing throws to the caller.
 */
public class Fct {

    public static final double Tc = 647.096;   // critical temperature, K
    public static final double Pc = 22.064;    // critical pressure, MPa
    public static final double Pmax = 100;     // MPa
    public static final double Tmin = 273.15;  // K
    public static final double Tmax = 1073.15; // K

    private static final double ERR = -1.23456789E08;
    private static final double R = 0.461526;        // specific gas constant, kJ/(kg K)
    private static final double T13 = 623.15;         // upper temperature of IF97 region 1, K
    private static final IF97 lib = new IF97();       // MPa, K, kJ/kg, kJ/(kg K), m3/kg, Pa.s

    // Triple-point pressure, MPa
    public static double Pmin() {
        return 611.657e-6;
    }

    // h and s rise with T at fixed P, so their extremes over the P-T range lie on the Tmin and
    // Tmax isotherms; along those isotherms they are monotonic or (s at Tmin) have only a maximum,
    // so the extremes are at the corners.
    public static double Hmin() {
        return edge(false, Tmin, false);
    }

    public static double Hmax() {
        return edge(false, Tmax, true);
    }

    public static double Smin() {
        return edge(true, Tmin, false);
    }

    public static double Smax() {
        return edge(true, Tmax, true);
    }

    private static double edge(boolean entropy, double T, boolean max) {
        try {
            double a = entropy ? lib.specificEntropyPT(Pmin(), T) : lib.specificEnthalpyPT(Pmin(), T);
            double b = entropy ? lib.specificEntropyPT(Pmax, T) : lib.specificEnthalpyPT(Pmax, T);
            return max ? Math.max(a, b) : Math.min(a, b);
        } catch (RuntimeException e) {
            return ERR;
        }
    }

    // Critical entropy, kJ/(kg K)
    public static double Sc() {
        return IF97.sc;
    }

    // Critical enthalpy, kJ/kg
    public static double Hc() {
        return IF97.hc;
    }

    /* ---------- Full states: {P, T, H, S, V, Q, Cp, Cv, Gamma, viscosity, Z} ---------- */

    public static double[] StmPTall(double P, double T) {
        if (!(P >= Pmin() && P <= Pmax && T >= Tmin && T <= Tmax)) return err();
        try {
            boolean liquid = T <= Tc;
            if (P < Pc && liquid) {
                // the library picks the phase itself at T = Tsat, so the side is read from h
                liquid = lib.specificEnthalpyPT(P, T) < (lib.specificEnthalpySaturatedLiquidP(P)
                        + lib.specificEnthalpySaturatedVapourP(P)) / 2;
            }
            return pt(P, T, liquid);
        } catch (RuntimeException e) {
            return err();
        }
    }

    public static double[] StmPHall(double P, double H) {
        if (!(P >= Pmin() && P <= Pmax) || !finite(H)) return err();
        try {
            double hL = 0;
            if (P <= Pc) {
                hL = lib.specificEnthalpySaturatedLiquidP(P);
                double hV = lib.specificEnthalpySaturatedVapourP(P);
                if (within(H, hL, hV)) return sat(P, lib.saturationTemperatureP(P), fraction(H, hL, hV));
            }
            if (!within(H, lib.specificEnthalpyPT(P, Tmin), lib.specificEnthalpyPT(P, Tmax))) return err();
            boolean liquid = P < Pc && H < hL;
            double guess = guessT(2, P, H);
            double T = solveT(2, P, H, liquid, guess);
            if (T != ERR) return pt(P, T, P < Pc ? liquid : T <= Tc);
            // near the critical point the library's (p, T) and saturation values disagree:
            // fall back on its (p, h) functions
            T = clampT(guess);
            return state(P, T, H, lib.specificEntropyPH(P, H), lib.specificVolumePH(P, H),
                    region(P, T, P < Pc ? liquid : T <= Tc), lib.isobaricHeatCapacityPH(P, H),
                    lib.isochoricHeatCapacityPH(P, H), lib.dynamicViscosityPH(P, H));
        } catch (RuntimeException e) {
            return err();
        }
    }

    public static double[] StmPSall(double P, double S) {
        if (!(P >= Pmin() && P <= Pmax) || !finite(S)) return err();
        try {
            double sL = 0;
            if (P <= Pc) {
                sL = lib.specificEntropySaturatedLiquidP(P);
                double sV = lib.specificEntropySaturatedVapourP(P);
                if (within(S, sL, sV)) return sat(P, lib.saturationTemperatureP(P), fraction(S, sL, sV));
            }
            if (!within(S, lib.specificEntropyPT(P, Tmin), lib.specificEntropyPT(P, Tmax))) return err();
            boolean liquid = P < Pc && S < sL;
            double guess = guessT(3, P, S);
            double T = solveT(3, P, S, liquid, guess);
            if (T != ERR) return pt(P, T, P < Pc ? liquid : T <= Tc);
            T = clampT(guess);
            return state(P, T, lib.specificEnthalpyPS(P, S), S, lib.specificVolumePS(P, S),
                    region(P, T, P < Pc ? liquid : T <= Tc), lib.isobaricHeatCapacityPS(P, S),
                    lib.isochoricHeatCapacityPS(P, S), lib.dynamicViscosityPS(P, S));
        } catch (RuntimeException e) {
            return err();
        }
    }

    public static double[] StmPQall(double P, double Q) {
        if (!(P >= Pmin() && P <= Pc && Q >= 0 && Q <= 1)) return err();
        try {
            return sat(P, lib.saturationTemperatureP(P), Q);
        } catch (RuntimeException e) {
            return err();
        }
    }

    // The library has no (T, s) functions: inside the dome P = Psat(T), otherwise P is solved
    // from s(P, T) = S on the liquid or the vapour side of Psat(T).
    public static double[] StmTSall(double T, double S) {
        if (!(T >= Tmin && T <= Tmax) || !finite(S)) return err();
        try {
            double lo = Pmin(), hi = Pmax;
            if (T < Tc) {
                double Ps = Math.min(lib.saturationPressureT(T), Pc);
                double sL = lib.specificEntropySaturatedLiquidP(Ps);
                double sV = lib.specificEntropySaturatedVapourP(Ps);
                if (within(S, sL, sV)) return sat(Ps, T, fraction(S, sL, sV));
                if (S > sV) {
                    hi = Ps * (1 - 1e-9);
                } else {
                    lo = Math.max(lo, Ps * (1 + 1e-9));
                }
            }
            double P = root(0, T, S, lo, hi);
            return P == ERR ? err() : StmPTall(P, T);
        } catch (RuntimeException e) {
            return err();
        }
    }

    public static double[] StmSHall(double S, double H) {
        double P = StmSHP2(S, H);
        return P == ERR ? err() : StmPSall(P, S);
    }

    /* ---------- Range checks: element 0 is 0 when the pair gives a state ---------- */

    public static double[] verifPTint(double P, double T, boolean unused) {
        return verdict(StmPTall(P, T));
    }

    public static double[] verifPHint(double P, double H, boolean unused) {
        return verdict(StmPHall(P, H));
    }

    public static double[] verifPQint(double P, double Q, boolean unused) {
        return verdict(StmPQall(P, Q));
    }

    public static double[] verifTSint(double T, double S, boolean unused) {
        return verdict(StmTSall(T, S));
    }

    public static double[] verifPSint(double P, double S, boolean unused) {
        return verdict(StmPSall(P, S));
    }

    public static double[] verifSHint(double S, double H, boolean unused) {
        return verdict(StmSHall(S, H));
    }

    private static double[] verdict(double[] x) {
        return new double[]{x[0] == ERR ? 1 : 0};
    }

    /* ---------- Single values ---------- */

    // Saturation temperature at P
    public static double StmPT2(double P) {
        if (!(P >= Pmin() && P <= Pc)) return ERR;
        try {
            return lib.saturationTemperatureP(P);
        } catch (RuntimeException e) {
            return ERR;
        }
    }

    // Saturation pressure at T
    public static double StmTP2(double T) {
        if (!(T >= Tmin && T <= Tc)) return ERR;
        try {
            return Math.min(lib.saturationPressureT(T), Pc);
        } catch (RuntimeException e) {
            return ERR;
        }
    }

    public static double StmPTH2(double P, double T) {
        return StmPTall(P, T)[2];
    }

    public static double StmPQH2(double P, double Q) {
        return StmPQall(P, Q)[2];
    }

    public static double StmPQS2(double P, double Q) {
        return StmPQall(P, Q)[3];
    }

    public static double StmTQH2(double T, double Q) {
        if (!(T >= Tmin && T <= Tc && Q >= 0 && Q <= 1)) return ERR;
        try {
            return sat(Math.min(lib.saturationPressureT(T), Pc), T, Q)[2];
        } catch (RuntimeException e) {
            return ERR;
        }
    }

    public static double StmPHT2(double P, double H) {
        return StmPHall(P, H)[1];
    }

    public static double StmPHS2(double P, double H) {
        return StmPHall(P, H)[3];
    }

    public static double StmPSH2(double P, double S) {
        return StmPSall(P, S)[2];
    }

    // Pressure of the state (S, H): along an isentrope h rises with P (dh = v dP), so P is solved
    // between the pressures where the isentrope leaves the Tmin..Tmax range.
    public static double StmSHP2(double S, double H) {
        if (!finite(S) || !finite(H)) return ERR;
        try {
            double a = Pmin(), b = Pmax;
            if (S > lib.specificEntropyPT(Pmax, Tmax)) {
                b = root(0, Tmax, S, Pmin(), Pmax);  // s falls with P on the Tmax isotherm
                if (b == ERR) return ERR;
            }
            if (S < lib.specificEntropyPT(Pmin(), Tmin)) {
                a = root(0, Tmin, S, Pmin(), Pmax);  // cold compressed liquid only
                if (a == ERR) return ERR;
            }
            return root(1, S, H, a, b);
        } catch (RuntimeException e) {
            return ERR;
        }
    }

    public static double StmSHT2(double S, double H) {
        return StmSHall(S, H)[1];
    }

    public static double StmTSH2(double T, double S) {
        return StmTSall(T, S)[2];
    }

    /* ---------- Helpers ---------- */

    private static double[] err() {
        double[] x = new double[11];
        java.util.Arrays.fill(x, ERR);
        return x;
    }

    private static boolean finite(double x) {
        return !Double.isNaN(x) && !Double.isInfinite(x);
    }

    // x within lo..hi give or take a relative 1e-9 (rounding at the range and dome edges)
    private static boolean within(double x, double lo, double hi) {
        double e = 1e-9 * (1 + Math.abs(x));
        return x >= lo - e && x <= hi + e;
    }

    // Vapour fraction of x between its saturated liquid and vapour values, kept within 0..1
    private static double fraction(double x, double liq, double vap) {
        if (!(vap > liq)) return 0;
        return Math.max(0, Math.min(1, (x - liq) / (vap - liq)));
    }

    // Backward equations may land a few mK outside the range at its edges
    private static double clampT(double T) {
        return Math.max(Tmin, Math.min(Tmax, T));
    }

    // Q code of a single-phase state: -1 supercritical, 0 liquid, 1 vapour
    private static double region(double P, double T, boolean liquid) {
        if (liquid) return 0;
        return (P > Pc && T > Tc) ? -1 : 1;
    }

    // Saturated state at (P, T) with vapour fraction Q; at Q = 0 or 1 it is the saturated phase
    // with all its properties.
    private static double[] sat(double P, double T, double Q) {
        double hL = lib.specificEnthalpySaturatedLiquidP(P), hV = lib.specificEnthalpySaturatedVapourP(P);
        double sL = lib.specificEntropySaturatedLiquidP(P), sV = lib.specificEntropySaturatedVapourP(P);
        double vL = lib.specificVolumeSaturatedLiquidP(P), vV = lib.specificVolumeSaturatedVapourP(P);
        double Cp = -1, Cv = -1, mu = -1;
        if (Q == 0 || Q == 1) {
            if (T <= T13) {
                // regions 1 and 2: step just off the line on the side of the phase
                double p = (Q == 0) ? P * (1 + 1e-9) : P * (1 - 1e-9);
                Cp = lib.isobaricHeatCapacityPT(p, T);
                Cv = lib.isochoricHeatCapacityPT(p, T);
                mu = lib.dynamicViscosityPT(p, T);
            } else {
                // region 3: the library's (p, h) functions match its saturation values
                double h = (Q == 0) ? hL : hV;
                Cp = lib.isobaricHeatCapacityPH(P, h);
                Cv = lib.isochoricHeatCapacityPH(P, h);
                mu = lib.dynamicViscosityPH(P, h);
            }
        }
        return state(P, T, mix(hL, hV, Q), mix(sL, sV, Q), mix(vL, vV, Q), Q, Cp, Cv, mu);
    }

    private static double mix(double liq, double vap, double Q) {
        return (Q == 1) ? vap : liq + Q * (vap - liq);
    }

    // Assembles the 11 values; inside the dome Cp to Z are -1. Any NaN or infinity gives the marker.
    private static double[] state(double P, double T, double H, double S, double V, double Q,
                                  double Cp, double Cv, double mu) {
        double[] x;
        if (Q > 0 && Q < 1) {
            x = new double[]{P, T, H, S, V, Q, -1, -1, -1, -1, -1};
        } else {
            x = new double[]{P, T, H, S, V, Q, Cp, Cv, Cp / Cv, mu, 1000 * P * V / (R * T)};
        }
        for (double d : x) {
            if (!finite(d)) return err();
        }
        return x;
    }

    // Single-phase state from the library's (p, T) functions
    private static double[] pt(double P, double T, boolean liquid) {
        return state(P, T, lib.specificEnthalpyPT(P, T), lib.specificEntropyPT(P, T),
                lib.specificVolumePT(P, T), region(P, T, liquid), lib.isobaricHeatCapacityPT(P, T),
                lib.isochoricHeatCapacityPT(P, T), lib.dynamicViscosityPT(P, T));
    }

    // T at pressure P where h (kind 2) or s (kind 3) from the (p, T) functions equals target, on
    // the liquid or vapour side of Tsat below Pc; first tried close to the guess.
    private static double solveT(int kind, double P, double target, boolean liquid, double guess) {
        double lo = Tmin, hi = Tmax;
        if (P < Pc) {
            double Ts = lib.saturationTemperatureP(P);
            if (liquid) {
                hi = Ts * (1 - 1e-10);
            } else {
                lo = Ts * (1 + 1e-10);
            }
        }
        double d = 0.05;
        if (guess - d > lo && guess + d < hi) {
            double T = root(kind, P, target, guess - d, guess + d);
            if (T != ERR) return T;
        }
        return root(kind, P, target, lo, hi);
    }

    // Library's backward T(p, h) (kind 2) or T(p, s) (kind 3): a few mK off; NaN if refused
    private static double guessT(int kind, double P, double x) {
        try {
            return kind == 2 ? lib.temperaturePH(P, x) : lib.temperaturePS(P, x);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    // kind 0: s(P, T = c); 1: h(P, S = c); 2: h(P = c, T = x); 3: s(P = c, T = x); with
    // P = exp(x) kept within lo..hi. NaN when not computable.
    private static double f(int kind, double c, double x, double lo, double hi) {
        if (kind == 2) return lib.specificEnthalpyPT(c, x);
        if (kind == 3) return lib.specificEntropyPT(c, x);
        double P = Math.min(Math.max(Math.exp(x), lo), hi);
        if (kind == 0) return lib.specificEntropyPT(P, c);
        double h = StmPSall(P, c)[2];
        return h == ERR ? Double.NaN : h;
    }

    // Root x in [a, b] of f(kind, c, x) = target (Illinois false position, on ln P for the
    // pressure kinds). An end within a relative 1e-9 of the target is taken as the root; else
    // the ends must bracket the root, or the marker is returned.
    private static double root(int kind, double c, double target, double a, double b) {
        if (!(a <= b)) return ERR;
        boolean log = kind < 2;
        double lo = a, hi = b;
        if (log) {
            a = Math.log(a);
            b = Math.log(b);
        }
        double edge = 1e-9 * (1 + Math.abs(target));
        // h(P, S) carries the error of the inner temperature solve: looser tolerance
        double tol = (kind == 1 ? 1e-11 : 1e-13) * (1 + Math.abs(target));
        double fa = f(kind, c, a, lo, hi) - target, fb = f(kind, c, b, lo, hi) - target;
        if (Math.abs(fa) <= edge) return lo;
        if (Math.abs(fb) <= edge) return hi;
        if (!(fa * fb < 0)) return ERR;
        int side = 0;
        double best = ERR, fbest = Double.MAX_VALUE;
        for (int i = 0; i < 200; i++) {
            double x = (a * fb - b * fa) / (fb - fa);
            if (!(x > a && x < b)) x = 0.5 * (a + b);
            double fx = f(kind, c, x, lo, hi) - target;
            if (Double.isNaN(fx)) return ERR;
            if (Math.abs(fx) < fbest) {
                best = log ? Math.min(Math.max(Math.exp(x), lo), hi) : x;
                fbest = Math.abs(fx);
            }
            if (fbest <= tol || b - a <= 1e-14 * Math.max(1, Math.abs(x))) break;
            if ((fx < 0) == (fa < 0)) {
                a = x;
                fa = fx;
                if (side == 1) fb /= 2;
                side = 1;
            } else {
                b = x;
                fb = fx;
                if (side == -1) fa /= 2;
                side = -1;
            }
        }
        // without an exact root (the IF97 regions meet with small steps) the closest point is kept
        return best;
    }

    /* ---------- Unit conversions: In_ to internal units, Out_ from internal units ---------- */

    private static final String[] P_UNITS = {"bar (a)", "bar (g)", "MPa", "kPa", "psi (a)", "psi (g)", "atm"};
    private static final double[] P_MPA = {0.1, 0.1, 1, 1e-3, 6.894757293168e-3, 6.894757293168e-3, 0.101325};
    private static final String[] DT_UNITS = {"°C", "K", "°F", "°R"};
    private static final double[] DT_K = {1, 1, 1 / 1.8, 1 / 1.8};
    private static final String[] H_UNITS = {"kJ/kg", "BTU/lb", "kcal/kg"};
    private static final double[] H_KJ = {1, 2.326, 4.1868};
    private static final String[] S_UNITS = {"kJ/kg/K", "BTU/lb/°F", "kcal/kg/K"};
    private static final double[] S_KJ = {1, 4.1868, 4.1868};
    private static final String[] Q_UNITS = {"%", "-"};
    private static final double[] Q_FRAC = {0.01, 1};
    private static final String[] VISCO_UNITS = {"cP", "Pa.s", "lb/ft/s"};
    private static final double[] VISCO_PAS = {1e-3, 1, 1.48816394};
    private static final String[] V_UNITS = {"m3/kg", "L/kg", "ft3/lb"};
    private static final double[] V_M3 = {1, 1e-3, 0.0624279606};
    private static final String[] F_UNITS = {"kg/s", "kg/h", "t/h", "lb/s", "lb/h"};
    private static final double[] F_KGS = {1, 1 / 3600.0, 1 / 3.6, 0.45359237, 0.45359237 / 3600};
    private static final String[] PU_UNITS = {"kW", "W", "MW", "BTU/h", "hp"};
    private static final double[] PU_KW = {1, 1e-3, 1e3, 0.29307107e-3, 0.745699872};

    // Internal units per `unit`, 1 for an unknown unit
    private static double factor(String unit, String[] names, double[] values) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(unit)) return values[i];
        }
        return 1;
    }

    // Atmospheric offset of a gauge unit, in that unit
    private static double gauge(String unit) {
        if ("bar (g)".equals(unit)) return 1.01325;
        if ("psi (g)".equals(unit)) return 14.6959488;
        return 0;
    }

    public static double In_temperature(double value, String unit) {
        if ("°C".equals(unit)) return value + 273.15;
        if ("°F".equals(unit)) return (value + 459.67) / 1.8;
        if ("°R".equals(unit)) return value / 1.8;
        return value;
    }

    public static double Out_temperature(double value, String unit) {
        if ("°C".equals(unit)) return value - 273.15;
        if ("°F".equals(unit)) return value * 1.8 - 459.67;
        if ("°R".equals(unit)) return value * 1.8;
        return value;
    }

    public static double In_diffTemperature(double value, String unit) {
        return value * factor(unit, DT_UNITS, DT_K);
    }

    public static double Out_diffTemperature(double value, String unit) {
        return value / factor(unit, DT_UNITS, DT_K);
    }

    public static double In_pressure(double value, String unit) {
        return (value + gauge(unit)) * factor(unit, P_UNITS, P_MPA);
    }

    public static double Out_pressure(double value, String unit) {
        return value / factor(unit, P_UNITS, P_MPA) - gauge(unit);
    }

    public static double In_diffPressure(double value, String unit) {
        return value * factor(unit, P_UNITS, P_MPA);
    }

    public static double Out_diffPressure(double value, String unit) {
        return value / factor(unit, P_UNITS, P_MPA);
    }

    public static double In_enthalpy(double value, String unit) {
        return value * factor(unit, H_UNITS, H_KJ);
    }

    public static double Out_enthalpy(double value, String unit) {
        return value / factor(unit, H_UNITS, H_KJ);
    }

    public static double Out_entropy(double value, String unit) {
        return value / factor(unit, S_UNITS, S_KJ);
    }

    public static double Out_Cp(double value, String unit) {
        return value / factor(unit, S_UNITS, S_KJ);
    }

    public static double Out_Cv(double value, String unit) {
        return value / factor(unit, S_UNITS, S_KJ);
    }

    public static double In_quality(double value, String unit) {
        return value * factor(unit, Q_UNITS, Q_FRAC);
    }

    public static double Out_quality(double value, String unit) {
        return value / factor(unit, Q_UNITS, Q_FRAC);
    }

    public static double Out_Visco(double value, String unit) {
        return value / factor(unit, VISCO_UNITS, VISCO_PAS);
    }

    public static double Out_Gamma(double value, String unit) {
        return value;
    }

    public static double Out_Compressibility(double value, String unit) {
        return value;
    }

    // Also gives the density for "kg/m3" and "lb/ft3"
    public static double Out_volume(double value, String unit) {
        if ("kg/m3".equals(unit)) return 1 / value;
        if ("lb/ft3".equals(unit)) return 0.0624279606 / value;
        return value / factor(unit, V_UNITS, V_M3);
    }

    public static double In_flow(double value, String unit) {
        return value * factor(unit, F_UNITS, F_KGS);
    }

    public static double Out_flow(double value, String unit) {
        return value / factor(unit, F_UNITS, F_KGS);
    }

    public static double In_puissance(double value, String unit) {
        return value * factor(unit, PU_UNITS, PU_KW);
    }

    public static double Out_puissance(double value, String unit) {
        return value / factor(unit, PU_UNITS, PU_KW);
    }

    /* ---------- Formatting ---------- */

    // At most n decimals (half-up), no trailing zeros, "." separator whatever the Locale
    public static String MiseEnForme(double value, int n) {
        if (!finite(value)) return Double.toString(value);
        BigDecimal b = new BigDecimal(Double.toString(value))
                .setScale(Math.max(n, 0), RoundingMode.HALF_UP).stripTrailingZeros();
        if (b.signum() == 0) return "0";
        return b.toPlainString();
    }

    // Same as MiseEnForme, with "+" before a positive value
    public static String MiseEnFormePM(double value, int n) {
        String s = MiseEnForme(value, n);
        return (value > 0 && !s.equals("0")) ? "+" + s : s;
    }
}
