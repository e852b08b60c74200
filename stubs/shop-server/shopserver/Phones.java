/*
 * Stand-in for the shop's backend: phone numbers compared by their digits, with a leading 8 read
 * as the country code 7.
 */
package shopserver;

final class Phones {
    private Phones() {
    }

    static String normalize(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("\\D", "");
        return digits.length() == 11 && digits.startsWith("8") ? "7" + digits.substring(1) : digits;
    }
}
