/*
 * Sixteen constants naming question shapes; they carry no fields or methods, and their declaration
 * order fixes their ordinal values.
 */
package app.mathgame.listeners;

public enum QuestionType {
    A_PLUS_B,
    A_MINUS_B,
    A_PLUS_MINUS_B,
    A_PLUS_MINUS_QUESTION,
    A_PLUS_B_PLUS_C,
    A_PLUS_MINUS_B_PLUS_MINUS_QUESTION,

    A_MULTI_B,
    A_MULTI_QUESTION,

    A_DIVISION_B,
    A_DIVISION_QUESTION,
    A_MULTI_DIVISION_B,
    A_PLUS_MINUS_B_PERCENTAGE,

    A_SQUARE_B,

    A_MULTI_B_PLUS_MINUS_C,

    A_DIVISION_B_PLUS_MINUS_C,

    WHAT_SIGN

}
