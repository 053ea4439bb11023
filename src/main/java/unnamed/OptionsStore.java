package unnamed;

/** Gives the current options record, which SettingsDecoder persists. */
public interface OptionsStore {
	Record current(int check);

	interface Record {
		void persist(int check);
	}
}
