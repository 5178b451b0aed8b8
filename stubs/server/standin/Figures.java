/*
 * Stand-in for the portal's computed figures: the account situation (RG per year and month, RC
 * points) with its totals, the retirement simulation (the one formula below), and the payment
 * situation with its pay lines, all from the member's seeded figures.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static standin.Portal.DAY;
import static standin.StandInServer.Fail;
import static standin.StandInServer.str;

final class Figures {

    static final double RG_TAUX_COTISATION = 0.06; // the member's RG contribution: 6 % of the salary
    static final double RG_ANNUITE = 0.02;         // RG pension: 2 % of the career average salary per year counted
    static final double REVALORISATION = 1.025;    // revaluation of the rights acquired so far
    static final double RC_VALEUR_POINT = 12.50;   // RC pension: DH per year per point
    static final double AJUSTEMENT_MOIS = 0.0025;  // -0.25 % per month of age before 60, +0.25 % per month after
    static final int AGE_LIMITE = 60;

    /** A member's career so far, summed from the seeded RG months and RC years. */
    record Career(int months, double cotisations, YearMonth last, double lastCotisation, int valMonths, double valCot,
                  int rachMonths, double rachCot, double pointsAff, double pointsVal, double lastYearPoints) {
        double salaireAnnuel() {
            return months == 0 ? 0 : cotisations / months / RG_TAUX_COTISATION * 12;
        }

        int counted() {
            return months + valMonths + rachMonths;
        }

        double acquis() {
            return salaireAnnuel() * RG_ANNUITE * counted() / 12.0;
        }
    }

    static Career career(JsonObject m) {
        if (!m.has("affilie")) throw new Fail(404, "Aucune situation de compte pour ce profil");
        int months = 0;
        double cot = 0, lastCot = 0;
        YearMonth last = null;
        for (JsonElement e : m.getAsJsonArray("rg")) {
            JsonObject y = e.getAsJsonObject();
            JsonArray jours = y.getAsJsonArray("jours"), cots = y.getAsJsonArray("cotisations");
            for (int i = 0; i < jours.size(); i++)
                if (jours.get(i).getAsInt() > 0) {
                    months++;
                    cot += cots.get(i).getAsDouble();
                    YearMonth ym = YearMonth.of(Integer.parseInt(str(y, "annee")), i + 1);
                    if (last == null || ym.isAfter(last)) {
                        last = ym;
                        lastCot = cots.get(i).getAsDouble();
                    }
                }
        }
        double aff = 0, val = 0, lastPoints = 0;
        for (JsonElement e : m.getAsJsonArray("rc")) {
            JsonObject y = e.getAsJsonObject();
            double ref = y.get("salaireRef").getAsDouble();
            lastPoints = y.get("cotisationAffiliation").getAsDouble() / ref;
            aff += lastPoints;
            val += y.get("cotisationValidation").getAsDouble() / ref;
        }
        JsonObject v = m.getAsJsonObject("validation"), r = m.getAsJsonObject("rachat");
        return new Career(months, cot, last == null ? YearMonth.now() : last, lastCot, v.get("mois").getAsInt(), v.get("cotisation").getAsDouble(),
                r.get("mois").getAsInt(), r.get("cotisation").getAsDouble(), aff, val, lastPoints);
    }

    /** SituationAffilieDto: header, totals, and the RG rows per year or the RC rows. */
    static JsonObject situation(JsonObject m, boolean rg) {
        Career c = career(m);
        JsonObject a = m.getAsJsonObject("affilie"), o = new JsonObject();
        o.addProperty("nomAffilie", str(m, "name"));
        for (String k : List.of("noAffiliation", "matricule", "organisme", "noAdhesion", "dateRecrutement", "status"))
            o.addProperty(k, str(a, k));
        o.addProperty("periodeValidee", duree(c.valMonths()));
        o.addProperty("cotisationValidation", money(c.valCot()));
        o.addProperty("periodeRachat", duree(c.rachMonths()));
        o.addProperty("cotisationRachat", money(c.rachCot()));
        o.addProperty("montantAcqui", money(c.acquis()));
        o.addProperty("montantAcquiRevalorise", money(c.acquis() * REVALORISATION));
        o.addProperty("dureeAA", String.valueOf(c.counted() / 12));
        o.addProperty("dureeMM", String.valueOf(c.counted() % 12));
        JsonArray rows = new JsonArray();
        if (rg) {
            for (JsonElement e : m.getAsJsonArray("rg")) {
                JsonObject y = e.getAsJsonObject(), row = new JsonObject();
                int months = 0, days = 0;
                double sum = 0;
                for (int i = 0; i < y.getAsJsonArray("jours").size(); i++) {
                    int d = y.getAsJsonArray("jours").get(i).getAsInt();
                    months += d > 0 ? 1 : 0;
                    days += d;
                    sum += y.getAsJsonArray("cotisations").get(i).getAsDouble();
                }
                row.addProperty("annee", str(y, "annee"));
                row.addProperty("mois", String.valueOf(months));
                row.addProperty("jours", String.valueOf(days));
                row.addProperty("cotisation", money(sum));
                rows.add(row);
            }
            o.add("cotisationRGDtos", rows);
        } else {
            for (JsonElement e : m.getAsJsonArray("rc")) {
                JsonObject y = e.getAsJsonObject(), row = new JsonObject();
                double ca = y.get("cotisationAffiliation").getAsDouble(), cv = y.get("cotisationValidation").getAsDouble(),
                        ref = y.get("salaireRef").getAsDouble();
                row.addProperty("annee", str(y, "annee"));
                row.addProperty("cotisationAffiliation", money(ca));
                row.addProperty("cotisationValidation", money(cv));
                row.addProperty("salaireRef", money(ref));
                row.addProperty("nbrPointAcquis", money((ca + cv) / ref));
                rows.add(row);
            }
            o.add("cotisationRCDtos", rows);
        }
        return o;
    }

    /** The months of one RG year (CotisationRGDto rows). */
    static JsonArray rgDetail(JsonObject m, String annee) {
        career(m);
        JsonArray out = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("rg")) {
            JsonObject y = e.getAsJsonObject();
            if (!str(y, "annee").equals(annee)) continue;
            for (int i = 0; i < y.getAsJsonArray("jours").size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("annee", annee);
                row.addProperty("mois", String.format("%02d", i + 1));
                row.addProperty("jours", y.getAsJsonArray("jours").get(i).getAsString());
                row.addProperty("cotisation", money(y.getAsJsonArray("cotisations").get(i).getAsDouble()));
                row.addProperty("trimestre", "T" + (i / 3 + 1));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The simulation (SimulationAffDto). Effect date: "1" = 21 years of service, "2" = age 55,
     * "3" = age 60, a number above 3 = that age, else a dd/MM/yyyy date. The career goes on at the
     * last salary until the effect date; RG pension = average annual salary x 2 % per year counted
     * (the acquired part revalued), RC pension = points x point value, both adjusted by 0.25 % per
     * month of age from 60; total = yearly RG + RC.
     */
    static JsonObject simulation(JsonObject m, String dateEffet) {
        Career c = career(m);
        LocalDate birth = LocalDate.parse(str(m, "dateNaissance"), DAY);
        LocalDate hired = LocalDate.parse(str(m.getAsJsonObject("affilie"), "dateRecrutement"), DAY);
        LocalDate effet;
        try {
            effet = switch (dateEffet) {
                case "1" -> hired.minusMonths(c.valMonths() + c.rachMonths()).plusYears(21);
                case "2" -> birth.plusYears(55);
                case "3" -> birth.plusYears(AGE_LIMITE);
                default -> dateEffet.matches("\\d{2}") ? birth.plusYears(Integer.parseInt(dateEffet)) : LocalDate.parse(dateEffet, DAY);
            };
        } catch (Exception e) {
            throw new Fail(400, "Date d'effet invalide : " + dateEffet);
        }
        if (!effet.isAfter(LocalDate.now())) throw new Fail(400, "La date d'effet doit être postérieure à aujourd'hui");

        int projected = (int) Math.max(0, ChronoUnit.MONTHS.between(c.last(), YearMonth.from(effet)) - 1);
        int aff = c.months() + projected, total = aff + c.valMonths() + c.rachMonths();
        double samcr = c.salaireAnnuel();
        double ajust = (ChronoUnit.MONTHS.between(birth, effet) - AGE_LIMITE * 12) * AJUSTEMENT_MOIS;
        double p1 = c.acquis() * REVALORISATION, p2 = samcr * RG_ANNUITE * projected / 12.0;
        double rgPension = (p1 + p2) * (1 + ajust);
        double pointsAff = c.pointsAff() + c.lastYearPoints() * projected / 12.0;
        double rcPension = (pointsAff + c.pointsVal()) * RC_VALEUR_POINT * (1 + ajust);
        String limite = birth.plusYears(AGE_LIMITE).format(DAY);

        JsonObject o = new JsonObject();
        o.addProperty("message", "");
        o.addProperty("p_date_effet", effet.format(DAY));
        o.addProperty("p_nature", "Simulation");
        o.addProperty("p_type_liqid", ajust < 0 ? "Anticipée" : "Normale");
        o.addProperty("messageOut", "");
        o.addProperty("dernierSalaire", money(c.lastCotisation() / RG_TAUX_COTISATION));
        o.addProperty("rg_p_annee_aff", String.valueOf(aff / 12));
        o.addProperty("rg_p_mois_aff", String.valueOf(aff % 12));
        o.addProperty("rg_p_annee_val", String.valueOf(c.valMonths() / 12));
        o.addProperty("rg_p_mois_val", String.valueOf(c.valMonths() % 12));
        o.addProperty("rg_p_annee_rach", String.valueOf(c.rachMonths() / 12));
        o.addProperty("rg_p_mois_rach", String.valueOf(c.rachMonths() % 12));
        o.addProperty("rg_p_samcr", money(samcr));
        o.addProperty("rg_p_date_limite_age", limite);
        o.addProperty("rg_p_tx_ant_aj", percent(ajust));
        o.addProperty("rg_p_tx_pension", percent(RG_ANNUITE * total / 12.0));
        o.addProperty("rg_p_d1", String.valueOf(total));
        o.addProperty("rg_p_d1_annee", String.valueOf(total / 12));
        o.addProperty("rg_p_d1_mois", String.valueOf(total % 12));
        o.addProperty("rg_p_p1_revalorise", money(p1));
        o.addProperty("rg_p_p2", money(p2));
        o.addProperty("rg_p_pension", money(rgPension));
        o.addProperty("rc_p_date_limite_age", limite);
        o.addProperty("rc_p_tx_ant_aj", percent(ajust));
        o.addProperty("rc_p_nb_point_rc_aff", money(pointsAff));
        o.addProperty("rc_p_nb_point_rc_val", money(c.pointsVal()));
        o.addProperty("rc_p_nb_point_rc_cont_val", money(pointsAff + c.pointsVal()));
        o.addProperty("rc_p_val_p", money(RC_VALEUR_POINT));
        o.addProperty("rc_p_pension", money(rcPension));
        o.addProperty("total", new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(rgPension + rcPension));
        return o;
    }

    private static JsonObject ben(JsonObject m) {
        if (!m.has("beneficiaire")) throw new Fail(404, "Aucune situation de paiement pour ce profil");
        return m.getAsJsonObject("beneficiaire");
    }

    /** BeneficiaireDto: the payments with gross, deductions and net summed from their pay lines. */
    static JsonObject beneficiaire(JsonObject m) {
        JsonObject b = ben(m), o = new JsonObject();
        o.addProperty("nom", str(b, "nom"));
        o.addProperty("matricule", str(b, "matricule"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("paiements")) {
            JsonObject p = e.getAsJsonObject(), row = new JsonObject();
            double[] t = totals(p);
            row.addProperty("anneeEcheance", str(p, "annee"));
            row.addProperty("moisEcheance", str(p, "mois"));
            row.addProperty("mntPaiementBrut", money(t[0]));
            row.addProperty("retenue", money(t[1]));
            row.addProperty("mntPaiementNet", money(t[0] - t[1]));
            row.addProperty("agencePaiement", str(b, "agencePaiement"));
            row.addProperty("stuationPaiement", str(p, "situation"));
            rows.add(row);
        }
        o.add("paiements", rows);
        return o;
    }

    /** The pay lines of one month (RubriqueDto rows); none for an unknown month. */
    static JsonArray payLines(JsonObject m, String mois, String annee) {
        ben(m);
        JsonArray out = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("paiements")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "annee").equals(annee) || !number(str(p, "mois")).equals(number(mois))) continue;
            int rang = 0;
            for (JsonElement l : p.getAsJsonArray("lignes")) {
                JsonObject line = l.getAsJsonObject(), row = new JsonObject();
                boolean gain = str(line, "type").equals("G");
                String amount = money(line.get("montant").getAsDouble());
                row.addProperty("rang", String.valueOf(++rang));
                row.addProperty("rubrique", str(line, "code"));
                row.addProperty("montant", amount);
                row.addProperty("payer", gain ? amount : "");
                row.addProperty("retenir", gain ? "" : amount);
                row.addProperty("libRubriquePaie", str(line, "libelle"));
                row.addProperty("typeRubriquePaie", str(line, "type"));
                out.add(row);
            }
        }
        return out;
    }

    /** The printable payment situation, one text line each. */
    static List<String> paymentLines(JsonObject m, String nom) {
        JsonObject b = ben(m);
        List<String> lines = new ArrayList<>();
        lines.add("Nom : " + (nom.isEmpty() ? str(m, "name") : nom));
        lines.add("Identifiant : " + str(m, "identifiant") + "    Matricule : " + str(b, "matricule"));
        lines.add("Agence de paiement : " + str(b, "agencePaiement"));
        double net = 0;
        for (JsonElement e : m.getAsJsonArray("paiements")) {
            JsonObject p = e.getAsJsonObject();
            double[] t = totals(p);
            lines.add("");
            lines.add("Echeance " + str(p, "mois") + "/" + str(p, "annee") + " - " + str(p, "situation"));
            for (JsonElement l : p.getAsJsonArray("lignes")) {
                JsonObject line = l.getAsJsonObject();
                lines.add("   " + str(line, "code") + "  " + str(line, "libelle") + " : "
                        + (str(line, "type").equals("G") ? "" : "- ") + money(line.get("montant").getAsDouble()));
            }
            lines.add("   Brut : " + money(t[0]) + "   Retenues : " + money(t[1]) + "   Net : " + money(t[0] - t[1]));
            net += t[0] - t[1];
        }
        lines.add("");
        lines.add("Total net verse : " + money(net) + " DH");
        return lines;
    }

    private static double[] totals(JsonObject payment) {
        double gains = 0, deductions = 0;
        for (JsonElement l : payment.getAsJsonArray("lignes")) {
            double v = l.getAsJsonObject().get("montant").getAsDouble();
            if (str(l.getAsJsonObject(), "type").equals("G")) gains += v;
            else deductions += v;
        }
        return new double[]{gains, deductions};
    }

    private static String number(String s) {
        return s.replaceFirst("^0+(?=.)", "");
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String percent(double v) {
        return String.format(Locale.ROOT, "%.2f %%", v * 100);
    }

    private static String duree(int months) {
        return months / 12 + " an(s) " + months % 12 + " mois";
    }
}
