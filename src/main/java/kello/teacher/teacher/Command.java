package kello.teacher.teacher;

/**
 * A command the teacher can run, as one row of the configuration dialog's commands table. Any of
 * the three values may be null, for a cell that was never edited.
 */
public class Command {

	private String name;
	private String description;
	private String command;

	public Command(String name, String description, String command) {
		this.name = name;
		this.description = description;
		this.command = command;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getCommand() {
		return command;
	}

}
