/*
 * Parses dates written as ISO-8601 (with or without an offset, a Zulu marker or milliseconds), as
 * a plain run of digits taken as epoch milliseconds, or as RFC 822. It formats dates as ISO-8601
 * with a numeric offset in GMT. parse(String, ParsePosition) picks the route: looksLikeIsoDate
 * sends text to parseIso, which rewrites the input to fit one of three fixed patterns, and other
 * text goes to the timestamp check or to parseRfc822. The static formats serve only as prototypes;
 * each instance clones the ones it needs on first use and keeps them in its transient fields.
 */
package kiwi.internal;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FlexibleIsoDateFormat extends DateFormat {

  /**
   * Lists the accepted patterns; here it only feeds the error message built by parse(String).
   */
  protected static final String[] FORMATS = new String[]{
      "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
      "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
      // RFC822 (RSS) format
      "EEE, dd MMM yyyy HH:mm:ss zzz",
      "yyyy-MM-dd"
  };
  protected static final DateFormat RFC822_FORMAT;
  static {
    // Every prototype uses GMT, so text without zone information is read in GMT, and output is
    // written in GMT.
    final TimeZone tz = TimeZone.getTimeZone("GMT");
    RFC822_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz");
    RFC822_FORMAT.setTimeZone(tz);
  }

  protected static final DateFormat ISO_OFFSET_FORMAT;
  protected static final DateFormat ISO_ZULU_FORMAT;
  static {
    final TimeZone tz = TimeZone.getTimeZone("GMT");
    ISO_OFFSET_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    ISO_OFFSET_FORMAT.setTimeZone(tz);
    ISO_ZULU_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    ISO_ZULU_FORMAT.setTimeZone(tz);
  }

  protected static final DateFormat DATE_ONLY_FORMAT;
  static {
    final TimeZone tz = TimeZone.getTimeZone("GMT");
    DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    DATE_ONLY_FORMAT.setTimeZone(tz);
  }

  public static final FlexibleIsoDateFormat DEFAULT_INSTANCE = new FlexibleIsoDateFormat();

  // // Lazily constructed formats if/as needed

  protected transient DateFormat rfc822Format;

  protected transient DateFormat isoOffsetFormat;

  protected transient DateFormat isoZuluFormat;

  protected transient DateFormat dateOnlyFormat;

  public FlexibleIsoDateFormat() {
  }

  /**
   * Returns a fresh instance with no cached formats, so the copy shares no mutable DateFormat with
   * this one; clone relies on this.
   */
  public FlexibleIsoDateFormat copy() {
    return new FlexibleIsoDateFormat();
  }

  protected Date parseRfc822(String dateStr, ParsePosition pos) {
    if (rfc822Format == null) {
      rfc822Format = (DateFormat) RFC822_FORMAT.clone();
    }

    return rfc822Format.parse(dateStr, pos);
  }

  @Override
  public Object clone() {
    return copy();
  }

  @Override
  public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
    // Formatting always uses the offset pattern, yyyy-MM-dd'T'HH:mm:ss.SSSZ, with a +0000 offset.
    if (isoOffsetFormat == null) {
      isoOffsetFormat = (DateFormat) ISO_OFFSET_FORMAT.clone();
    }
    return isoOffsetFormat.format(date, toAppendTo, fieldPosition);
  }

  @Override
  public Date parse(String dateStr) throws ParseException {
    // Only this entry point trims whitespace; callers of parse(String, ParsePosition) must pass
    // text already trimmed.
    dateStr = dateStr.trim();
    ParsePosition pos = new ParsePosition(0);
    Date dt = parse(dateStr, pos);
    if (dt != null) {
      return dt;
    }
    StringBuilder sb = new StringBuilder();
    for (String f : FORMATS) {
      if (sb.length() > 0) {
        sb.append("\", \"");
      } else {
        sb.append('"');
      }
      sb.append(f);
    }
    sb.append('"');
    // A null parse result becomes a ParseException that lists every pattern in FORMATS, with the
    // error index taken from the parse position.
    throw new ParseException(String.format("Can not parse date \"%s\": not compatible with any of standard forms (%s)", dateStr, sb.toString()), pos.getErrorIndex());
  }

  protected boolean looksLikeIsoDate(String input) {
    // Accepts text shaped like yyyy-MM-dd by checking for a digit at positions 0 and 3 and a dash
    // at position 4; anything shorter than five characters fails.
    return (input.length() >= 5)
        && Character.isDigit(input.charAt(0))
        && Character.isDigit(input.charAt(3))
        && (input.charAt(4) == '-');
  }

  protected Date parseIso(String input, ParsePosition pos) {
    char last = input.charAt(input.length() - 1);

    DateFormat df;

    // Text of up to ten characters ending in a digit (yyyy-MM-dd) is taken as date-only; otherwise
    // the last character and the suffix choose the pattern.
    int len = input.length();

    // fast test to see if timezone is specified:
    if (len <= 10 && Character.isDigit(last)) {
      // yes, simple date
      df = dateOnlyFormat;
      if (df == null) {
        df = (DateFormat) DATE_ONLY_FORMAT.clone();
        dateOnlyFormat = df;
      }
    } else if (last == 'Z') {
      // yes, zulu time
      df = isoZuluFormat;
      if (df == null) {
        df = (DateFormat) ISO_ZULU_FORMAT.clone();
        isoZuluFormat = df;
      }

      // If milliseconds are missing, insert them before the 'Z'
      int i = input.length() - "000Z".length();
      // For the 20-character form yyyy-MM-ddTHH:mm:ssZ, index 16 (length minus four) is the colon
      // before the seconds. In that case .000 is inserted before the Z so the Zulu pattern with
      // milliseconds can read it.
      if (input.charAt(i) == ':') {
        StringBuilder sb = new StringBuilder(input);
        sb.insert(len - 1, ".000");
        input = sb.toString();
      }
    } else if (hasOffsetSuffix(input)) { // otherwise has timezone...
      df = isoOffsetFormat;
      // First, see if we have colon in TZ offset (still allow standard ISO8601 format with colon)
      int colon = input.length() - 3;
      // An offset written as +hh:mm has a colon three places from the end, which is removed to
      // give +hhmm. A bare +hh has a sign at that position instead and gets 00 appended.
      char ch = input.charAt(colon);
      if (ch == ':') { // yes...
        StringBuilder sb = new StringBuilder(input);
        sb.delete(colon, colon + 1);
        input = sb.toString();
      } else if (ch == '+' || ch == '-') {
        // only see 4 digit ofset, need other variant of that
        input = input + "00";
      }
      // Add milliseconds if they are missing
      len = input.length();
      // Once the offset is in the +hhmm form, the character nine from the end is the last minutes
      // digit when milliseconds are missing, so .000 goes before the sign. When .SSS is present,
      // that position holds the dot and nothing is inserted.
      if (Character.isDigit(input.charAt(len - 9))) {
        StringBuilder sb = new StringBuilder(input);
        sb.insert(len - 5, ".000"); // 3 digits
        input = sb.toString();
      }
      if (df == null) {
        df = (DateFormat) ISO_OFFSET_FORMAT.clone();
        isoOffsetFormat = df;
      }
    } else {
      // No offset and no time zone: treat as GMT

      StringBuilder sb = new StringBuilder(input);
      // Let's see if milliseconds seem to be included...
      int base = input.lastIndexOf('T');
      // If the text after the T has eight characters or fewer, as HH:mm:ss does, it lacks
      // milliseconds and gets .000. Z is then appended so the Zulu pattern reads the value as GMT.
      int m = input.length() - base - 1; // -1 for 'T' itself
      if (m <= "HH:mm:ss".length()) { // no
        sb.append(".000");
      }
      input = sb.append('Z').toString();
      df = isoZuluFormat;
      if (df == null) {
        df = (DateFormat) ISO_ZULU_FORMAT.clone();
        isoZuluFormat = df;
      }
    }
    // Uses the single cached format chosen above. A parse failure comes back as null with the
    // position's error index set, not as an exception.
    return df.parse(input, pos);
  }

  private static final boolean hasOffsetSuffix(final String input) {
    final int len = input.length();
    // Reports an offset when a sign sits six, five or three places from the end, matching +hh:mm,
    // +hhmm and +hh. Input shorter than six characters never counts.
    if (len >= 6) {
      String str = input;
      char ch = str.charAt(len - 6);
      // may be offset with or without zulu:
      if (ch == '+' || ch == '-') {
        return true;
      }
      ch = str.charAt(len - 5);
      if (ch == '+' || ch == '-') {
        return true;
      }

      ch = str.charAt(len - 3);
      return (ch == '+' || ch == '-');
    }
    return false;
  }

  @Override
  public Date parse(String input, ParsePosition pos) {
    // Check first whether it looks like an ISO-8601 date
    if (looksLikeIsoDate(input)) {
      return parseIso(input, pos);
    }
    // All digits: may be a plain timestamp
    int i = input.length();
    // Scans from the end; i drops below zero only if every character is a digit.
    while (--i >= 0) {
      char ch = input.charAt(i);
      if (ch < '0' || ch > '9') { // not a digit: not timestamp
        break;
      }
    }
    // All-digit text is read as milliseconds since the epoch, so 1000 means one second past it.
    if (i < 0 && NumberStrings.isNumeric(input, false)) {
      return new Date(Long.parseLong(input));
    }
    // Everything else is tried with the RFC 822 pattern EEE, dd MMM yyyy HH:mm:ss zzz.
    return parseRfc822(input, pos);
  }

}
