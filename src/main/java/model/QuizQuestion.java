/*
 * Holds one question, its four answers and an explanation. It is filled either field by field or
 * by splitting one pipe-separated entry.
 */
package model;

/**
 * One quiz question. answers[0] is always the right answer; the screen shuffles the order it
 * shows them in.
 */
public class QuizQuestion {
    public String text;
    public String[] answers;
    public String explanation;

    public QuizQuestion() {
    }

    /**
     * entry is "question|right answer|wrong|wrong|wrong|explanation", as in R.array.quiz_questions.
     */
    public QuizQuestion(String entry) {
        // split takes a regex, so the pipe is escaped. Fewer than six parts throws
        // ArrayIndexOutOfBoundsException. An empty explanation at the end also throws, because
        // split drops trailing empty strings.
        String[] parts = entry.split("\\|");
        this.text = parts[0];
        this.answers = new String[]{parts[1], parts[2], parts[3], parts[4]};
        this.explanation = parts[5];
    }
}
