package org.melmevik.commons.cli;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

/**
 * Reads what the user types, from the console when there is one, else from
 * the standard input.
 */
public class Terminal {

    /**
     * The reader wraps System.in once, when the Terminal is created, so a later System.setIn is
     * not seen by this instance.
     */
    private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

    /**
     * Show the prompt and read one line.
     */
    public String readString(String prompt) {
        Console console = System.console();
        // System.console() is null when input or output is redirected; the prompt then goes to
        // standard output on its own line.
        return console != null ? console.readLine("%s ", prompt) : readLine(prompt);
    }

    /**
     * Show the prompt and read one line, without echo on a console.
     */
    public String readPassword(String prompt) {
        Console console = System.console();
        return console != null ? new String(console.readPassword("%s ", prompt)) : readLine(prompt);
    }

    private String readLine(String prompt) {
        System.out.println(prompt);
        try {
            // Returns null at end of input.
            return in.readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
