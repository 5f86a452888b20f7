package unnamed;

import java.math.BigDecimal;

/**
 * A pre-processed numeric rule that evaluates against numeric facts.
 */
final class NumericRule {

  final int type;
  final boolean valid;

  BigDecimal value;
  BigDecimal lowerBound;
  BigDecimal upperBound;

  /**
   * Pre-processes a numeric rule. If there are any errors in the parsing, the rule is considered
   * invalid and evaluates to null.
   * <p/>
   * The fields the operator needs must be present and numeric.
   */
  public NumericRule(NumericFilter rule) {
    // Operator 4 compares against a range, the others against a single value.
    Checks.checkNotNull(rule);
    // Operator null or 0 makes the rule invalid.
    boolean errors = rule.operator == null || rule.operator == 0;
    // Operator 4 needs min and max; any other operator needs value.
    errors = errors || (rule.operator == 4 ? rule.min == null || rule.max == null : rule.value == null);

    if (!errors) {
      // Type keeps the operator even when parsing fails below; valid is then false.
      type = rule.operator;
      if (rule.operator == 4) {
        errors |= !NumberChecks.isNumeric(rule.min);
        errors |= !NumberChecks.isNumeric(rule.max);
        // The catch also covers strings that isNumeric accepts but BigDecimal rejects.
        try {
          lowerBound = new BigDecimal(rule.min);
          upperBound = new BigDecimal(rule.max);
        } catch (NumberFormatException e) {
          errors = true;
        }
      } else {
        errors |= !NumberChecks.isNumeric(rule.value);
        try {
          value = new BigDecimal(rule.value);
        } catch (NumberFormatException e) {
          errors = true;
        }
      }
    } else {
      // type must be assigned on every path.
      type = 0;
    }
    this.valid = !errors;
  }

  /**
   * Evaluates based on BigDecimal data types.
   */
  private Boolean evaluate(BigDecimal dataValue) {
    // An invalid rule evaluates to null, not false.
    if (!valid) {
      return null;
    }

    switch (type) {
      case 1:
        // Operator 1 is less-than, 2 greater-than and 3 equality by compareTo, so 1.0 equals 1.00.
        return dataValue.compareTo(value) == -1;
      case 2:
        return dataValue.compareTo(value) == 1;
      case 3:
        return dataValue.compareTo(value) == 0;
      case 4:
        // Operator 4 includes both bounds.
        return dataValue.compareTo(lowerBound) != -1 && dataValue.compareTo(upperBound) != 1;
      default:
        break;
    }

    // Any other operator, such as 5, gives null.
    return null;
  }

  /**
   * Evaluates based on BigDecimal data types.
   */
  public final Boolean matchDouble(double dataValue) {
    if (!valid) {
      return null;
    }

    // NaN and infinities make new BigDecimal throw NumberFormatException, and the result is null.
    try {
      BigDecimal dataValueBigDecimal = new BigDecimal(dataValue);
      switch (type) {
        case 1:
          return dataValueBigDecimal.compareTo(value) == -1;
        case 2:
          return dataValueBigDecimal.compareTo(value) == 1;
        // For dataValue 1.0 the ulp is 2^-52, so values strictly within 2^-51 of value match.
        case 3:
          // equal when strictly within two ulps of the value
          return
        	dataValueBigDecimal.compareTo(value.subtract(new BigDecimal(Math.ulp(dataValue)).multiply(new BigDecimal(2)))) == 1 &&
            dataValueBigDecimal.compareTo(value.add(new BigDecimal(Math.ulp(dataValue)).multiply(new BigDecimal(2)))) == -1;
        case 4:
          return dataValueBigDecimal.compareTo(lowerBound) != -1 &&
              dataValueBigDecimal.compareTo(upperBound) != 1;
        default:
          break;
      }
    } catch (NumberFormatException e) {
    }
    return null;
  }

  /**
   * Evaluates based on BigDecimal data types.
   */
  public final Boolean matchLong(long dataValue) {
    try {
      return evaluate(new BigDecimal(dataValue));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Evaluates based on BigDecimal data types.
   */
  public final Boolean matchString(String dataValue) {
    // Non-numeric strings give null before any parsing.
    if (!NumberChecks.isNumeric(dataValue)) {
      return null;
    }
    
    try {
      return evaluate(new BigDecimal(dataValue));
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
