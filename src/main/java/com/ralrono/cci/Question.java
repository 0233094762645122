package com.ralrono.cci;

import java.util.Arrays;
import java.util.List;

/**
 * One question of a question file, read from a line "question|answer|answer|...|correct answer".
 * The correct answer must equal one of the answers, because QuizActivity1 grades by text.
 */
public class Question {

	private final String question;
	private final List<String> answers;
	private final String answer;

	private Question(String question, List<String> answers, String answer) {
		this.question = question;
		this.answers = answers;
		this.answer = answer;
	}

	public static Question parse(String line) {
		// The bar is escaped because split takes a regex; empty trailing fields are dropped.
		String[] fields = line.split("\\|");
		// Four fields is the least: the question, two answers and the correct one.
		if (fields.length < 4) {
			throw new IllegalArgumentException("A question needs at least two answers: " + line);
		}
		// For "Q|A|B|B" the answers are [A, B], a fixed-size view over fields.
		List<String> answers = Arrays.asList(fields).subList(1, fields.length - 1);
		String answer = fields[fields.length - 1];
		if (!answers.contains(answer)) {
			throw new IllegalArgumentException("The correct answer is not one of the answers: " + line);
		}
		return new Question(fields[0], answers, answer);
	}

	public String getQuestion() {
		return question;
	}

	/** The answers in file order. */
	public List<String> getAnswers() {
		return answers;
	}

	public String getAnswer() {
		return answer;
	}
}
