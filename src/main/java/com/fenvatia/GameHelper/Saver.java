/*
 * Saves and restores a game in a local text file named "save", with one integer per line. The
 * layout is the size and then the entries of the dead, active and deck lists, followed by score,
 * scored and the two minute and two second values. loading reads in exactly the order write uses,
 * then hands everything to world.load, so the two methods must change together. save reports false
 * on an I/O failure. load reports false when there is no file or reading fails, and starts a new
 * game on a parse error.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fenvatia.GameWorld.GameWorld;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class Saver {
	
	private GameWorld world;
	
	
	public Saver(GameWorld world) {
		this.world = world;
	}
	
	public boolean save(ArrayList<Integer> dead, ArrayList<Integer> active, ArrayList<Integer> deck, int score, int scored, int minutes_first, int minutes_second, int seconds_first, int seconds_second) {
		
		boolean saved = false;
		
		try {
			
			write(dead, active, deck, score, scored, minutes_first, minutes_second, seconds_first, seconds_second);
			// Set only after write returns, so any exception leaves the result false.
			saved = true;
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
			
		}
		
		return saved;
	}
	
	public boolean load() {
		
		boolean loaded = true;
		
		try {
			
			// A missing file is not an error: load returns false and leaves the world untouched.
			if (Gdx.files.local("save").exists()) {
				loading();
			}
			else {
				loaded = false;
			}
			
		} catch (NumberFormatException e) {
			
			// a corrupt save starts a fresh game
			world.new_game();
			
		} catch (IOException e) {
			
			e.printStackTrace();
			loaded = false;
			
		}
		
		// On the parse-error path this stays true, so the caller sees success although
		// world.new_game() ran instead of a restore.
		return loaded;
	}
	
	private void write(ArrayList<Integer> dead, ArrayList<Integer> active, ArrayList<Integer> deck, int score, int scored, int minutes_first, int minutes_second, int seconds_first, int seconds_second) throws IOException, NumberFormatException {
		FileHandle file = Gdx.files.local("save");
		// FileWriter without an append flag replaces the previous save each time.
		BufferedWriter outputWriter = new BufferedWriter(new FileWriter(file.file()));
		
		
		// Each list is prefixed by its size so loading knows how many lines belong to it, e.g.
		// dead [3, 17] writes 2, 3, 17.
		outputWriter.write(Integer.toString(dead.size()));
		outputWriter.newLine();
		for (int i = 0; i < dead.size(); i++) {
			outputWriter.write(Integer.toString(dead.get(i)));
			outputWriter.newLine();
		}
		
		outputWriter.write(Integer.toString(active.size()));
		outputWriter.newLine();
		for (int i = 0; i < active.size(); i++) {
			outputWriter.write(Integer.toString(active.get(i)));
			outputWriter.newLine();
		}
		
		outputWriter.write(Integer.toString(deck.size()));
		outputWriter.newLine();
		for (int i = 0; i < deck.size(); i++) {
			outputWriter.write(Integer.toString(deck.get(i)));
			outputWriter.newLine();
		}
		
		
		outputWriter.write(Integer.toString(score));
		outputWriter.newLine();
		outputWriter.write(Integer.toString(scored));
		outputWriter.newLine();
		
		outputWriter.write(Integer.toString(minutes_first));
		outputWriter.newLine();
		outputWriter.write(Integer.toString(minutes_second));
		outputWriter.newLine();
		outputWriter.write(Integer.toString(seconds_first));
		outputWriter.newLine();
		outputWriter.write(Integer.toString(seconds_second));
		outputWriter.newLine();
		outputWriter.flush();
		outputWriter.close();
	}
	
	private void loading() throws IOException, NumberFormatException {
		FileHandle file = Gdx.files.local("save");
		BufferedReader inputReader = new BufferedReader(new FileReader(file.file()));
		
		ArrayList<Integer> dead = new ArrayList<Integer>();
		ArrayList<Integer> active = new ArrayList<Integer>();
		ArrayList<Integer> deck = new ArrayList<Integer>();
		
		try {
			// readLine returns null at end of file and Integer.parseInt(null) throws
			// NumberFormatException, so a truncated file goes to load's fresh-game branch.
			int size = Integer.parseInt(inputReader.readLine());
			for (int i = 0; i < size; i++) {
				dead.add(Integer.parseInt(inputReader.readLine()));
			}
		
			size = Integer.parseInt(inputReader.readLine());
			for (int i = 0; i < size; i++) {
				active.add(Integer.parseInt(inputReader.readLine()));
			}
		
			size = Integer.parseInt(inputReader.readLine());
			for (int i = 0; i < size; i++) {
				deck.add(Integer.parseInt(inputReader.readLine()));
			}
		
			int score;
			int scored;
		
			score = Integer.parseInt(inputReader.readLine());
			scored = Integer.parseInt(inputReader.readLine());
		
			int minutes_first = Integer.parseInt(inputReader.readLine());
			int minutes_second = Integer.parseInt(inputReader.readLine());
		
			int seconds_first = Integer.parseInt(inputReader.readLine());
			int seconds_second = Integer.parseInt(inputReader.readLine());
		
			// Reached only after every value has parsed, so a partial read never changes the
			// world.
			world.load(dead, active, deck, score, scored, minutes_first, minutes_second, seconds_first, seconds_second);
		} finally {
			// The finally block closes the reader even when parsing throws.
			inputReader.close();
		}
	}
}
