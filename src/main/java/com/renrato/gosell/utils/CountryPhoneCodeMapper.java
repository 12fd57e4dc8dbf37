/*
 * Holds a fixed table that maps two-letter upper-case keys to a country name and its dialing
 * prefix, and resolves a loose code string against that table. The static initializer fills the
 * shared public map once, when the class is first used, so the lookup method always reads the
 * finished table. The lookup keeps only the text before the first hyphen, upper-cases it and reads
 * the map. A null argument skips the map and yields a fixed Vietnam entry, while an unknown key
 * yields null, so callers must handle both a default model and a null result.
 */
package com.renrato.gosell.utils;

import com.renrato.gosell.ui.general.model.CountryPhoneCodeModel;

import java.util.HashMap;

/**
 * Has only static members and declares no constructor, so it works as a holder: every use goes
 * through the class name, and an instance would carry no state of its own.
 */
public class CountryPhoneCodeMapper {

    /**
     * Shared by every caller for as long as the class stays loaded. The reference is final but the
     * map is a plain public HashMap, so code elsewhere can add, replace or remove entries, and
     * every later lookup sees the change. Iteration order follows hashing, not the order of the
     * put calls below, so a list built from this map needs its own sort. Keys are upper-case
     * two-letter strings, which is the form the lookup method produces from its input.
     */
    public static final HashMap<String, CountryPhoneCodeModel> COUNTRY_PHONE_CODE = new HashMap<>();

    static {
        //Phone Code Data
        COUNTRY_PHONE_CODE.put("BD", new CountryPhoneCodeModel("Bangladesh", "+880"));
        // Entries are written in no particular order. Because put replaces any value already
        // stored under a key, adding a line whose key already appears would silently overwrite the
        // earlier entry rather than add a second one.
        COUNTRY_PHONE_CODE.put("BE", new CountryPhoneCodeModel("Belgium", "+32"));
        COUNTRY_PHONE_CODE.put("BF", new CountryPhoneCodeModel("Burkina Faso", "+226"));
        COUNTRY_PHONE_CODE.put("BG", new CountryPhoneCodeModel("Bulgaria", "+359"));
        COUNTRY_PHONE_CODE.put("BA", new CountryPhoneCodeModel("Bosnia and Herzegovina", "+387"));
        // A prefix may carry an extra part after a hyphen, as in "+1-246". These values are
        // display strings, so code that needs digits only must strip the plus sign and the hyphen
        // itself.
        COUNTRY_PHONE_CODE.put("BB", new CountryPhoneCodeModel("Barbados", "+1-246"));
        COUNTRY_PHONE_CODE.put("WF", new CountryPhoneCodeModel("Wallis and Futuna", "+681"));
        // The prefix "+590" is also stored under GP and MF, so the map cannot be reversed from a
        // prefix to a single key. Other prefixes are shared the same way, among them "+7", "+1",
        // "+61" and "+599".
        COUNTRY_PHONE_CODE.put("BL", new CountryPhoneCodeModel("Saint Barthelemy", "+590"));
        COUNTRY_PHONE_CODE.put("BM", new CountryPhoneCodeModel("Bermuda", "+1-441"));
        COUNTRY_PHONE_CODE.put("BN", new CountryPhoneCodeModel("Brunei", "+673"));
        COUNTRY_PHONE_CODE.put("BO", new CountryPhoneCodeModel("Bolivia", "+591"));
        COUNTRY_PHONE_CODE.put("BH", new CountryPhoneCodeModel("Bahrain", "+973"));
        COUNTRY_PHONE_CODE.put("BI", new CountryPhoneCodeModel("Burundi", "+257"));
        COUNTRY_PHONE_CODE.put("BJ", new CountryPhoneCodeModel("Benin", "+229"));
        COUNTRY_PHONE_CODE.put("BT", new CountryPhoneCodeModel("Bhutan", "+975"));
        COUNTRY_PHONE_CODE.put("JM", new CountryPhoneCodeModel("Jamaica", "+1-876"));
        // This value is the plus sign alone, with no digits, and HM, XK and AQ hold the same. A
        // caller that formats or dials from the prefix therefore gets no digits for these keys.
        COUNTRY_PHONE_CODE.put("BV", new CountryPhoneCodeModel("Bouvet Island", "+"));
        COUNTRY_PHONE_CODE.put("BW", new CountryPhoneCodeModel("Botswana", "+267"));
        COUNTRY_PHONE_CODE.put("WS", new CountryPhoneCodeModel("Samoa", "+685"));
        COUNTRY_PHONE_CODE.put("BQ", new CountryPhoneCodeModel("Bonaire, Saint Eustatius and Saba ", "+599"));
        COUNTRY_PHONE_CODE.put("BR", new CountryPhoneCodeModel("Brazil", "+55"));
        COUNTRY_PHONE_CODE.put("BS", new CountryPhoneCodeModel("Bahamas", "+1-242"));
        // Here the hyphen separates the "+44" prefix that GB also uses from a longer local part.
        // Taking only the text before the hyphen would give the same prefix as GB; IM and GG
        // follow the same pattern.
        COUNTRY_PHONE_CODE.put("JE", new CountryPhoneCodeModel("Jersey", "+44-1534"));
        COUNTRY_PHONE_CODE.put("BY", new CountryPhoneCodeModel("Belarus", "+375"));
        COUNTRY_PHONE_CODE.put("BZ", new CountryPhoneCodeModel("Belize", "+501"));
        COUNTRY_PHONE_CODE.put("RU", new CountryPhoneCodeModel("Russia", "+7"));
        COUNTRY_PHONE_CODE.put("RW", new CountryPhoneCodeModel("Rwanda", "+250"));
        COUNTRY_PHONE_CODE.put("RS", new CountryPhoneCodeModel("Serbia", "+381"));
        COUNTRY_PHONE_CODE.put("TL", new CountryPhoneCodeModel("East Timor", "+670"));
        COUNTRY_PHONE_CODE.put("RE", new CountryPhoneCodeModel("Reunion", "+262"));
        COUNTRY_PHONE_CODE.put("TM", new CountryPhoneCodeModel("Turkmenistan", "+993"));
        COUNTRY_PHONE_CODE.put("TJ", new CountryPhoneCodeModel("Tajikistan", "+992"));
        COUNTRY_PHONE_CODE.put("RO", new CountryPhoneCodeModel("Romania", "+40"));
        COUNTRY_PHONE_CODE.put("TK", new CountryPhoneCodeModel("Tokelau", "+690"));
        COUNTRY_PHONE_CODE.put("GW", new CountryPhoneCodeModel("Guinea-Bissau", "+245"));
        COUNTRY_PHONE_CODE.put("GU", new CountryPhoneCodeModel("Guam", "+1-671"));
        COUNTRY_PHONE_CODE.put("GT", new CountryPhoneCodeModel("Guatemala", "+502"));
        COUNTRY_PHONE_CODE.put("GS", new CountryPhoneCodeModel("South Georgia and the South Sandwich Islands", "+500"));
        COUNTRY_PHONE_CODE.put("GR", new CountryPhoneCodeModel("Greece", "+30"));
        COUNTRY_PHONE_CODE.put("GQ", new CountryPhoneCodeModel("Equatorial Guinea", "+240"));
        COUNTRY_PHONE_CODE.put("GP", new CountryPhoneCodeModel("Guadeloupe", "+590"));
        COUNTRY_PHONE_CODE.put("JP", new CountryPhoneCodeModel("Japan", "+81"));
        COUNTRY_PHONE_CODE.put("GY", new CountryPhoneCodeModel("Guyana", "+592"));
        COUNTRY_PHONE_CODE.put("GG", new CountryPhoneCodeModel("Guernsey", "+44-1481"));
        COUNTRY_PHONE_CODE.put("GF", new CountryPhoneCodeModel("French Guiana", "+594"));
        COUNTRY_PHONE_CODE.put("GE", new CountryPhoneCodeModel("Georgia", "+995"));
        COUNTRY_PHONE_CODE.put("GD", new CountryPhoneCodeModel("Grenada", "+1-473"));
        COUNTRY_PHONE_CODE.put("GB", new CountryPhoneCodeModel("United Kingdom", "+44"));
        COUNTRY_PHONE_CODE.put("GA", new CountryPhoneCodeModel("Gabon", "+241"));
        COUNTRY_PHONE_CODE.put("SV", new CountryPhoneCodeModel("El Salvador", "+503"));
        COUNTRY_PHONE_CODE.put("GN", new CountryPhoneCodeModel("Guinea", "+224"));
        COUNTRY_PHONE_CODE.put("GM", new CountryPhoneCodeModel("Gambia", "+220"));
        COUNTRY_PHONE_CODE.put("GL", new CountryPhoneCodeModel("Greenland", "+299"));
        COUNTRY_PHONE_CODE.put("GI", new CountryPhoneCodeModel("Gibraltar", "+350"));
        COUNTRY_PHONE_CODE.put("GH", new CountryPhoneCodeModel("Ghana", "+233"));
        COUNTRY_PHONE_CODE.put("OM", new CountryPhoneCodeModel("Oman", "+968"));
        COUNTRY_PHONE_CODE.put("TN", new CountryPhoneCodeModel("Tunisia", "+216"));
        COUNTRY_PHONE_CODE.put("JO", new CountryPhoneCodeModel("Jordan", "+962"));
        COUNTRY_PHONE_CODE.put("HR", new CountryPhoneCodeModel("Croatia", "+385"));
        COUNTRY_PHONE_CODE.put("HT", new CountryPhoneCodeModel("Haiti", "+509"));
        COUNTRY_PHONE_CODE.put("HU", new CountryPhoneCodeModel("Hungary", "+36"));
        COUNTRY_PHONE_CODE.put("HK", new CountryPhoneCodeModel("Hong Kong", "+852"));
        COUNTRY_PHONE_CODE.put("HN", new CountryPhoneCodeModel("Honduras", "+504"));
        COUNTRY_PHONE_CODE.put("HM", new CountryPhoneCodeModel("Heard Island and McDonald Islands", "+"));
        COUNTRY_PHONE_CODE.put("VE", new CountryPhoneCodeModel("Venezuela", "+58"));
        // This entry packs two prefixes and the word "and" into one string, and only the first
        // prefix carries a plus sign. DO is written the same way, so parsing the field as a single
        // number fails for both.
        COUNTRY_PHONE_CODE.put("PR", new CountryPhoneCodeModel("Puerto Rico", "+1-787 and 1-939"));
        COUNTRY_PHONE_CODE.put("PS", new CountryPhoneCodeModel("Palestinian Territory", "+970"));
        COUNTRY_PHONE_CODE.put("PW", new CountryPhoneCodeModel("Palau", "+680"));
        COUNTRY_PHONE_CODE.put("PT", new CountryPhoneCodeModel("Portugal", "+351"));
        COUNTRY_PHONE_CODE.put("SJ", new CountryPhoneCodeModel("Svalbard and Jan Mayen", "+47"));
        COUNTRY_PHONE_CODE.put("PY", new CountryPhoneCodeModel("Paraguay", "+595"));
        COUNTRY_PHONE_CODE.put("IQ", new CountryPhoneCodeModel("Iraq", "+964"));
        COUNTRY_PHONE_CODE.put("PA", new CountryPhoneCodeModel("Panama", "+507"));
        COUNTRY_PHONE_CODE.put("PF", new CountryPhoneCodeModel("French Polynesia", "+689"));
        COUNTRY_PHONE_CODE.put("PG", new CountryPhoneCodeModel("Papua New Guinea", "+675"));
        COUNTRY_PHONE_CODE.put("PE", new CountryPhoneCodeModel("Peru", "+51"));
        COUNTRY_PHONE_CODE.put("PK", new CountryPhoneCodeModel("Pakistan", "+92"));
        COUNTRY_PHONE_CODE.put("PH", new CountryPhoneCodeModel("Philippines", "+63"));
        COUNTRY_PHONE_CODE.put("PN", new CountryPhoneCodeModel("Pitcairn", "+870"));
        COUNTRY_PHONE_CODE.put("PL", new CountryPhoneCodeModel("Poland", "+48"));
        COUNTRY_PHONE_CODE.put("PM", new CountryPhoneCodeModel("Saint Pierre and Miquelon", "+508"));
        COUNTRY_PHONE_CODE.put("ZM", new CountryPhoneCodeModel("Zambia", "+260"));
        COUNTRY_PHONE_CODE.put("EH", new CountryPhoneCodeModel("Western Sahara", "+212"));
        COUNTRY_PHONE_CODE.put("EE", new CountryPhoneCodeModel("Estonia", "+372"));
        COUNTRY_PHONE_CODE.put("EG", new CountryPhoneCodeModel("Egypt", "+20"));
        COUNTRY_PHONE_CODE.put("ZA", new CountryPhoneCodeModel("South Africa", "+27"));
        COUNTRY_PHONE_CODE.put("EC", new CountryPhoneCodeModel("Ecuador", "+593"));
        COUNTRY_PHONE_CODE.put("IT", new CountryPhoneCodeModel("Italy", "+39"));
        COUNTRY_PHONE_CODE.put("VN", new CountryPhoneCodeModel("Vietnam", "+84"));
        COUNTRY_PHONE_CODE.put("SB", new CountryPhoneCodeModel("Solomon Islands", "+677"));
        COUNTRY_PHONE_CODE.put("ET", new CountryPhoneCodeModel("Ethiopia", "+251"));
        COUNTRY_PHONE_CODE.put("SO", new CountryPhoneCodeModel("Somalia", "+252"));
        COUNTRY_PHONE_CODE.put("ZW", new CountryPhoneCodeModel("Zimbabwe", "+263"));
        COUNTRY_PHONE_CODE.put("SA", new CountryPhoneCodeModel("Saudi Arabia", "+966"));
        COUNTRY_PHONE_CODE.put("ES", new CountryPhoneCodeModel("Spain", "+34"));
        COUNTRY_PHONE_CODE.put("ER", new CountryPhoneCodeModel("Eritrea", "+291"));
        COUNTRY_PHONE_CODE.put("ME", new CountryPhoneCodeModel("Montenegro", "+382"));
        COUNTRY_PHONE_CODE.put("MD", new CountryPhoneCodeModel("Moldova", "+373"));
        COUNTRY_PHONE_CODE.put("MG", new CountryPhoneCodeModel("Madagascar", "+261"));
        COUNTRY_PHONE_CODE.put("MF", new CountryPhoneCodeModel("Saint Martin", "+590"));
        COUNTRY_PHONE_CODE.put("MA", new CountryPhoneCodeModel("Morocco", "+212"));
        COUNTRY_PHONE_CODE.put("MC", new CountryPhoneCodeModel("Monaco", "+377"));
        COUNTRY_PHONE_CODE.put("UZ", new CountryPhoneCodeModel("Uzbekistan", "+998"));
        COUNTRY_PHONE_CODE.put("MM", new CountryPhoneCodeModel("Myanmar", "+95"));
        COUNTRY_PHONE_CODE.put("ML", new CountryPhoneCodeModel("Mali", "+223"));
        COUNTRY_PHONE_CODE.put("MO", new CountryPhoneCodeModel("Macao", "+853"));
        COUNTRY_PHONE_CODE.put("MN", new CountryPhoneCodeModel("Mongolia", "+976"));
        COUNTRY_PHONE_CODE.put("MH", new CountryPhoneCodeModel("Marshall Islands", "+692"));
        COUNTRY_PHONE_CODE.put("MK", new CountryPhoneCodeModel("Macedonia", "+389"));
        COUNTRY_PHONE_CODE.put("MU", new CountryPhoneCodeModel("Mauritius", "+230"));
        COUNTRY_PHONE_CODE.put("MT", new CountryPhoneCodeModel("Malta", "+356"));
        COUNTRY_PHONE_CODE.put("MW", new CountryPhoneCodeModel("Malawi", "+265"));
        COUNTRY_PHONE_CODE.put("MV", new CountryPhoneCodeModel("Maldives", "+960"));
        COUNTRY_PHONE_CODE.put("MQ", new CountryPhoneCodeModel("Martinique", "+596"));
        COUNTRY_PHONE_CODE.put("MP", new CountryPhoneCodeModel("Northern Mariana Islands", "+1-670"));
        COUNTRY_PHONE_CODE.put("MS", new CountryPhoneCodeModel("Montserrat", "+1-664"));
        COUNTRY_PHONE_CODE.put("MR", new CountryPhoneCodeModel("Mauritania", "+222"));
        COUNTRY_PHONE_CODE.put("IM", new CountryPhoneCodeModel("Isle of Man", "+44-1624"));
        COUNTRY_PHONE_CODE.put("UG", new CountryPhoneCodeModel("Uganda", "+256"));
        COUNTRY_PHONE_CODE.put("TZ", new CountryPhoneCodeModel("Tanzania", "+255"));
        COUNTRY_PHONE_CODE.put("MY", new CountryPhoneCodeModel("Malaysia", "+60"));
        COUNTRY_PHONE_CODE.put("MX", new CountryPhoneCodeModel("Mexico", "+52"));
        COUNTRY_PHONE_CODE.put("IL", new CountryPhoneCodeModel("Israel", "+972"));
        COUNTRY_PHONE_CODE.put("FR", new CountryPhoneCodeModel("France", "+33"));
        COUNTRY_PHONE_CODE.put("IO", new CountryPhoneCodeModel("British Indian Ocean Territory", "+246"));
        COUNTRY_PHONE_CODE.put("SH", new CountryPhoneCodeModel("Saint Helena", "+290"));
        COUNTRY_PHONE_CODE.put("FI", new CountryPhoneCodeModel("Finland", "+358"));
        COUNTRY_PHONE_CODE.put("FJ", new CountryPhoneCodeModel("Fiji", "+679"));
        COUNTRY_PHONE_CODE.put("FK", new CountryPhoneCodeModel("Falkland Islands", "+500"));
        COUNTRY_PHONE_CODE.put("FM", new CountryPhoneCodeModel("Micronesia", "+691"));
        COUNTRY_PHONE_CODE.put("FO", new CountryPhoneCodeModel("Faroe Islands", "+298"));
        COUNTRY_PHONE_CODE.put("NI", new CountryPhoneCodeModel("Nicaragua", "+505"));
        COUNTRY_PHONE_CODE.put("NL", new CountryPhoneCodeModel("Netherlands", "+31"));
        COUNTRY_PHONE_CODE.put("NO", new CountryPhoneCodeModel("Norway", "+47"));
        COUNTRY_PHONE_CODE.put("NA", new CountryPhoneCodeModel("Namibia", "+264"));
        COUNTRY_PHONE_CODE.put("VU", new CountryPhoneCodeModel("Vanuatu", "+678"));
        COUNTRY_PHONE_CODE.put("NC", new CountryPhoneCodeModel("New Caledonia", "+687"));
        COUNTRY_PHONE_CODE.put("NE", new CountryPhoneCodeModel("Niger", "+227"));
        COUNTRY_PHONE_CODE.put("NF", new CountryPhoneCodeModel("Norfolk Island", "+672"));
        COUNTRY_PHONE_CODE.put("NG", new CountryPhoneCodeModel("Nigeria", "+234"));
        COUNTRY_PHONE_CODE.put("NZ", new CountryPhoneCodeModel("New Zealand", "+64"));
        COUNTRY_PHONE_CODE.put("NP", new CountryPhoneCodeModel("Nepal", "+977"));
        COUNTRY_PHONE_CODE.put("NR", new CountryPhoneCodeModel("Nauru", "+674"));
        COUNTRY_PHONE_CODE.put("NU", new CountryPhoneCodeModel("Niue", "+683"));
        COUNTRY_PHONE_CODE.put("CK", new CountryPhoneCodeModel("Cook Islands", "+682"));
        COUNTRY_PHONE_CODE.put("XK", new CountryPhoneCodeModel("Kosovo", "+"));
        COUNTRY_PHONE_CODE.put("CI", new CountryPhoneCodeModel("Ivory Coast", "+225"));
        COUNTRY_PHONE_CODE.put("CH", new CountryPhoneCodeModel("Switzerland", "+41"));
        COUNTRY_PHONE_CODE.put("CO", new CountryPhoneCodeModel("Colombia", "+57"));
        COUNTRY_PHONE_CODE.put("CN", new CountryPhoneCodeModel("China", "+86"));
        COUNTRY_PHONE_CODE.put("CM", new CountryPhoneCodeModel("Cameroon", "+237"));
        COUNTRY_PHONE_CODE.put("CL", new CountryPhoneCodeModel("Chile", "+56"));
        COUNTRY_PHONE_CODE.put("CC", new CountryPhoneCodeModel("Cocos Islands", "+61"));
        // CA, US and UM all hold a plain "+1" with no hyphenated part, unlike the entries further
        // down that add one after a hyphen, such as "+1-876".
        COUNTRY_PHONE_CODE.put("CA", new CountryPhoneCodeModel("Canada", "+1"));
        COUNTRY_PHONE_CODE.put("CG", new CountryPhoneCodeModel("Republic of the Congo", "+242"));
        COUNTRY_PHONE_CODE.put("CF", new CountryPhoneCodeModel("Central African Republic", "+236"));
        COUNTRY_PHONE_CODE.put("CD", new CountryPhoneCodeModel("Democratic Republic of the Congo", "+243"));
        COUNTRY_PHONE_CODE.put("CZ", new CountryPhoneCodeModel("Czech Republic", "+420"));
        COUNTRY_PHONE_CODE.put("CY", new CountryPhoneCodeModel("Cyprus", "+357"));
        COUNTRY_PHONE_CODE.put("CX", new CountryPhoneCodeModel("Christmas Island", "+61"));
        COUNTRY_PHONE_CODE.put("CR", new CountryPhoneCodeModel("Costa Rica", "+506"));
        COUNTRY_PHONE_CODE.put("CW", new CountryPhoneCodeModel("Curacao", "+599"));
        COUNTRY_PHONE_CODE.put("CV", new CountryPhoneCodeModel("Cape Verde", "+238"));
        COUNTRY_PHONE_CODE.put("CU", new CountryPhoneCodeModel("Cuba", "+53"));
        COUNTRY_PHONE_CODE.put("SZ", new CountryPhoneCodeModel("Swaziland", "+268"));
        COUNTRY_PHONE_CODE.put("SY", new CountryPhoneCodeModel("Syria", "+963"));
        COUNTRY_PHONE_CODE.put("SX", new CountryPhoneCodeModel("Sint Maarten", "+599"));
        COUNTRY_PHONE_CODE.put("KG", new CountryPhoneCodeModel("Kyrgyzstan", "+996"));
        COUNTRY_PHONE_CODE.put("KE", new CountryPhoneCodeModel("Kenya", "+254"));
        COUNTRY_PHONE_CODE.put("SS", new CountryPhoneCodeModel("South Sudan", "+211"));
        COUNTRY_PHONE_CODE.put("SR", new CountryPhoneCodeModel("Suriname", "+597"));
        COUNTRY_PHONE_CODE.put("KI", new CountryPhoneCodeModel("Kiribati", "+686"));
        COUNTRY_PHONE_CODE.put("KH", new CountryPhoneCodeModel("Cambodia", "+855"));
        COUNTRY_PHONE_CODE.put("KN", new CountryPhoneCodeModel("Saint Kitts and Nevis", "+1-869"));
        COUNTRY_PHONE_CODE.put("KM", new CountryPhoneCodeModel("Comoros", "+269"));
        COUNTRY_PHONE_CODE.put("ST", new CountryPhoneCodeModel("Sao Tome and Principe", "+239"));
        COUNTRY_PHONE_CODE.put("SK", new CountryPhoneCodeModel("Slovakia", "+421"));
        COUNTRY_PHONE_CODE.put("KR", new CountryPhoneCodeModel("South Korea", "+82"));
        COUNTRY_PHONE_CODE.put("SI", new CountryPhoneCodeModel("Slovenia", "+386"));
        COUNTRY_PHONE_CODE.put("KP", new CountryPhoneCodeModel("North Korea", "+850"));
        COUNTRY_PHONE_CODE.put("KW", new CountryPhoneCodeModel("Kuwait", "+965"));
        COUNTRY_PHONE_CODE.put("SN", new CountryPhoneCodeModel("Senegal", "+221"));
        COUNTRY_PHONE_CODE.put("SM", new CountryPhoneCodeModel("San Marino", "+378"));
        COUNTRY_PHONE_CODE.put("SL", new CountryPhoneCodeModel("Sierra Leone", "+232"));
        COUNTRY_PHONE_CODE.put("SC", new CountryPhoneCodeModel("Seychelles", "+248"));
        COUNTRY_PHONE_CODE.put("KZ", new CountryPhoneCodeModel("Kazakhstan", "+7"));
        COUNTRY_PHONE_CODE.put("KY", new CountryPhoneCodeModel("Cayman Islands", "+1-345"));
        COUNTRY_PHONE_CODE.put("SG", new CountryPhoneCodeModel("Singapore", "+65"));
        COUNTRY_PHONE_CODE.put("SE", new CountryPhoneCodeModel("Sweden", "+46"));
        COUNTRY_PHONE_CODE.put("SD", new CountryPhoneCodeModel("Sudan", "+249"));
        COUNTRY_PHONE_CODE.put("DO", new CountryPhoneCodeModel("Dominican Republic", "+1-809 and 1-829"));
        COUNTRY_PHONE_CODE.put("DM", new CountryPhoneCodeModel("Dominica", "+1-767"));
        COUNTRY_PHONE_CODE.put("DJ", new CountryPhoneCodeModel("Djibouti", "+253"));
        COUNTRY_PHONE_CODE.put("DK", new CountryPhoneCodeModel("Denmark", "+45"));
        COUNTRY_PHONE_CODE.put("VG", new CountryPhoneCodeModel("British Virgin Islands", "+1-284"));
        COUNTRY_PHONE_CODE.put("DE", new CountryPhoneCodeModel("Germany", "+49"));
        COUNTRY_PHONE_CODE.put("YE", new CountryPhoneCodeModel("Yemen", "+967"));
        COUNTRY_PHONE_CODE.put("DZ", new CountryPhoneCodeModel("Algeria", "+213"));
        COUNTRY_PHONE_CODE.put("US", new CountryPhoneCodeModel("United States", "+1"));
        COUNTRY_PHONE_CODE.put("UY", new CountryPhoneCodeModel("Uruguay", "+598"));
        COUNTRY_PHONE_CODE.put("YT", new CountryPhoneCodeModel("Mayotte", "+262"));
        COUNTRY_PHONE_CODE.put("UM", new CountryPhoneCodeModel("United States Minor Outlying Islands", "+1"));
        COUNTRY_PHONE_CODE.put("LB", new CountryPhoneCodeModel("Lebanon", "+961"));
        COUNTRY_PHONE_CODE.put("LC", new CountryPhoneCodeModel("Saint Lucia", "+1-758"));
        COUNTRY_PHONE_CODE.put("LA", new CountryPhoneCodeModel("Laos", "+856"));
        COUNTRY_PHONE_CODE.put("TV", new CountryPhoneCodeModel("Tuvalu", "+688"));
        COUNTRY_PHONE_CODE.put("TW", new CountryPhoneCodeModel("Taiwan", "+886"));
        COUNTRY_PHONE_CODE.put("TT", new CountryPhoneCodeModel("Trinidad and Tobago", "+1-868"));
        COUNTRY_PHONE_CODE.put("TR", new CountryPhoneCodeModel("Turkey", "+90"));
        COUNTRY_PHONE_CODE.put("LK", new CountryPhoneCodeModel("Sri Lanka", "+94"));
        COUNTRY_PHONE_CODE.put("LI", new CountryPhoneCodeModel("Liechtenstein", "+423"));
        COUNTRY_PHONE_CODE.put("LV", new CountryPhoneCodeModel("Latvia", "+371"));
        COUNTRY_PHONE_CODE.put("TO", new CountryPhoneCodeModel("Tonga", "+676"));
        COUNTRY_PHONE_CODE.put("LT", new CountryPhoneCodeModel("Lithuania", "+370"));
        COUNTRY_PHONE_CODE.put("LU", new CountryPhoneCodeModel("Luxembourg", "+352"));
        COUNTRY_PHONE_CODE.put("LR", new CountryPhoneCodeModel("Liberia", "+231"));
        COUNTRY_PHONE_CODE.put("LS", new CountryPhoneCodeModel("Lesotho", "+266"));
        COUNTRY_PHONE_CODE.put("TH", new CountryPhoneCodeModel("Thailand", "+66"));
        // Unlike the other entries, this prefix is empty and has no plus sign. A caller that
        // assumes every prefix starts with "+" must allow for this one.
        COUNTRY_PHONE_CODE.put("TF", new CountryPhoneCodeModel("French Southern Territories", ""));
        COUNTRY_PHONE_CODE.put("TG", new CountryPhoneCodeModel("Togo", "+228"));
        COUNTRY_PHONE_CODE.put("TD", new CountryPhoneCodeModel("Chad", "+235"));
        COUNTRY_PHONE_CODE.put("TC", new CountryPhoneCodeModel("Turks and Caicos Islands", "+1-649"));
        COUNTRY_PHONE_CODE.put("LY", new CountryPhoneCodeModel("Libya", "+218"));
        COUNTRY_PHONE_CODE.put("VA", new CountryPhoneCodeModel("Vatican", "+379"));
        COUNTRY_PHONE_CODE.put("VC", new CountryPhoneCodeModel("Saint Vincent and the Grenadines", "+1-784"));
        COUNTRY_PHONE_CODE.put("AE", new CountryPhoneCodeModel("United Arab Emirates", "+971"));
        COUNTRY_PHONE_CODE.put("AD", new CountryPhoneCodeModel("Andorra", "+376"));
        COUNTRY_PHONE_CODE.put("AG", new CountryPhoneCodeModel("Antigua and Barbuda", "+1-268"));
        COUNTRY_PHONE_CODE.put("AF", new CountryPhoneCodeModel("Afghanistan", "+93"));
        COUNTRY_PHONE_CODE.put("AI", new CountryPhoneCodeModel("Anguilla", "+1-264"));
        COUNTRY_PHONE_CODE.put("VI", new CountryPhoneCodeModel("U.S. Virgin Islands", "+1-340"));
        COUNTRY_PHONE_CODE.put("IS", new CountryPhoneCodeModel("Iceland", "+354"));
        COUNTRY_PHONE_CODE.put("IR", new CountryPhoneCodeModel("Iran", "+98"));
        COUNTRY_PHONE_CODE.put("AM", new CountryPhoneCodeModel("Armenia", "+374"));
        COUNTRY_PHONE_CODE.put("AL", new CountryPhoneCodeModel("Albania", "+355"));
        COUNTRY_PHONE_CODE.put("AO", new CountryPhoneCodeModel("Angola", "+244"));
        COUNTRY_PHONE_CODE.put("AQ", new CountryPhoneCodeModel("Antarctica", "+"));
        COUNTRY_PHONE_CODE.put("AS", new CountryPhoneCodeModel("American Samoa", "+1-684"));
        COUNTRY_PHONE_CODE.put("AR", new CountryPhoneCodeModel("Argentina", "+54"));
        COUNTRY_PHONE_CODE.put("AU", new CountryPhoneCodeModel("Australia", "+61"));
        COUNTRY_PHONE_CODE.put("AT", new CountryPhoneCodeModel("Austria", "+43"));
        COUNTRY_PHONE_CODE.put("AW", new CountryPhoneCodeModel("Aruba", "+297"));
        COUNTRY_PHONE_CODE.put("IN", new CountryPhoneCodeModel("India", "+91"));
        // The part after the hyphen narrows the "+358" prefix stored under FI, so these two
        // entries differ only in that suffix.
        COUNTRY_PHONE_CODE.put("AX", new CountryPhoneCodeModel("Aland Islands", "+358-18"));
        COUNTRY_PHONE_CODE.put("AZ", new CountryPhoneCodeModel("Azerbaijan", "+994"));
        COUNTRY_PHONE_CODE.put("IE", new CountryPhoneCodeModel("Ireland", "+353"));
        COUNTRY_PHONE_CODE.put("ID", new CountryPhoneCodeModel("Indonesia", "+62"));
        COUNTRY_PHONE_CODE.put("UA", new CountryPhoneCodeModel("Ukraine", "+380"));
        COUNTRY_PHONE_CODE.put("QA", new CountryPhoneCodeModel("Qatar", "+974"));
        // The block ends here. Because it runs as part of class initialization, the JVM finishes
        // it before any thread can use the class, so no reader sees a partly filled map.
        COUNTRY_PHONE_CODE.put("MZ", new CountryPhoneCodeModel("Mozambique", "+258"));
    }

    /**
     * Resolves a code string to its entry in the table. For example, "bd" becomes "BD" and returns
     * the Bangladesh model. "gb-xyz" is cut at the hyphen to "gb", upper-cased to "GB", and
     * returns the United Kingdom model. A match returns the object stored in the map, not a copy.
     */
    public static CountryPhoneCodeModel getCountryPhoneCodeByCountryCode(String countryCode) {
        // Only null is handled specially. Empty or blank strings go on to the map lookup, and
        // since every key is two letters, they come back as null.
        if (countryCode != null) {
            // split takes a regular expression, but "-" has no special meaning there, so this
            // simply cuts at each hyphen. Trailing empty pieces are dropped, so "bd-" gives just
            // "bd". A leading hyphen, as in "-bd", makes the first piece empty, so the lookup
            // misses. A string made only of hyphens leaves no pieces at all, and reading the first
            // element then throws ArrayIndexOutOfBoundsException.
            String[] array = countryCode.split("-");
            // Only the first piece counts, and any later pieces are ignored. toUpperCase without
            // an argument uses the default locale, so the result depends on the device setting.
            // Under a Turkish locale, for example, "i" becomes a dotted capital I, so "in" does
            // not turn into the key "IN".
            String phoneCode = array[0].toUpperCase();
            // HashMap.get returns null for any key not in the table, such as "XX" or a
            // three-letter code like "USA". This branch can therefore hand back null, while the
            // null-argument branch never does.
            return COUNTRY_PHONE_CODE.get(phoneCode);
        }

        // Reached only for a null argument. It builds a new model on each call instead of
        // returning the stored "VN" entry, so the result has the same name and prefix as that
        // entry but is a different object.
        return new CountryPhoneCodeModel("Vietnam", "+84");
    }

}
