/*
 * Each test scripts a whole console session as input lines, passes them to run and searches the
 * captured output for expected text. Every script ends in 4, and run fails the test unless the
 * exit message appears.
 */
package hospital;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/**
 * Runs the console in a child java process, as a user does, since its Scanner is static over
 * System.in. Each run starts with fresh id counters.
 */
class MedicalConsoleTest {

    /**
     * Starts the test JVM's own java binary with the test class path, so the child runs the
     * compiled console; stderr is merged in so any exception text lands in the returned output.
     */
    private static String run(String... lines) throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "hospital.MedicalConsole").redirectErrorStream(true).start();
        // Closing the writer after the script ends the child's standard input, so reads beyond the
        // last scripted line meet end of input instead of waiting.
        try (Writer input = new OutputStreamWriter(process.getOutputStream())) {
            input.write(String.join("\n", lines) + "\n");
        }
        // Draining the output before waitFor keeps the child from stalling on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        assertTrue(output.contains("Exiting the program."), output);
        return output;
    }

    @Test
    void unknownChoiceShowsTheMenuAgainAndFourQuits() throws Exception {
        // 9 is an unknown menu choice, abc is not a number, and maybe is rejected at the
        // true/false prompt while adding a patient; the final 4 quits.
        String output = run("9", "abc", "1", "2", "Ann Lee", "maybe", "4");
        assertTrue(output.contains("Invalid choice.\n\n---- Health Service Menu ----"), output);
        assertTrue(output.contains("Enter your choice: Invalid input."), output);
        assertTrue(output.contains("(true/false): Invalid input."), output);
    }

    @Test
    void addedHospitalAndClinicAreListed() throws Exception {
        // The hospital is made first and takes id 1, the clinic id 2.
        String output = run("1", "1", "1", "St Mary Central", "0.5",
                "1", "1", "2", "Park Clinic", "100", "20",
                "2", "1", "2", "4");
        assertTrue(output.contains("Id: 1, Type: Hospital, Name: St Mary Central"), output);
        assertTrue(output.contains("Id: 2, Type: Clinic, Name: Park Clinic"), output);
    }

    @Test
    void addedPatientIsListed() throws Exception {
        // Balance 0.0 shows a new patient starts with nothing charged.
        String output = run("1", "2", "Ann Lee", "true", "2", "2", "2", "4");
        assertTrue(output.contains("Id: 1, Name: Ann Lee, Private: true, Balance: 0.0"), output);
    }

    @Test
    void procedureAddedToHospitalIsListed() throws Exception {
        // The 1 after false picks hospital 1 to receive the procedure.
        String output = run("1", "1", "1", "Central", "0.5",
                "1", "3", "X-ray", "Chest image", "false", "1",
                "2", "3", "2", "4");
        assertTrue(output.contains("Id: 1, Name: X-ray, Description: Chest image, Elective: false"), output);
    }

    @Test
    void deleteAsksForYesAndReportsUnknownIds() throws Exception {
        // At the confirmation prompts, no, maybe and an empty line keep the entry while YES and
        // yes both delete; ids 9, 7 and 5 match nothing.
        String output = run("1", "1", "1", "Central", "0.5",
                "1", "1", "2", "Park Clinic", "100", "20",
                "1", "2", "Ann Lee", "true",
                "1", "3", "X-ray", "Chest image", "false", "1",
                "2", "1", "1", "2", "no",
                "2", "1", "1", "9",
                "2", "1", "1", "2", "YES",
                "2", "2", "1", "1", "maybe",
                "2", "2", "1", "7",
                "2", "2", "1", "1", "yes",
                "2", "3", "1", "1", "",
                "2", "3", "1", "5",
                "2", "3", "1", "1", "yes",
                "2", "1", "2", "2", "2", "2", "2", "3", "2", "4");
        // The clinic holds no procedures, since X-ray went to hospital 1.
        assertTrue(output.contains("This clinic has 0 procedures."), output);
        assertTrue(output.contains("Facility not deleted."), output);
        assertTrue(output.contains("Facility not found."), output);
        assertTrue(output.contains("Park Clinic has been deleted."), output);
        assertTrue(output.contains("Patient not deleted."), output);
        assertTrue(output.contains("Patient not found."), output);
        assertTrue(output.contains("Ann Lee has been deleted."), output);
        assertTrue(output.contains("Procedure not deleted."), output);
        assertTrue(output.contains("Procedure not found."), output);
        assertTrue(output.contains("X-ray has been deleted."), output);
        // Only text from the last facility listing onward is checked, which comes after all three
        // deletions.
        String lastListings = output.substring(output.lastIndexOf("Listing all Medical Facilities:"));
        assertTrue(lastListings.contains("Id: 1, Type: Hospital, Name: Central"), lastListings);
        assertFalse(lastListings.contains("Park Clinic"), lastListings);
        // Patients and procedures both print as Id: 1, Name:, so this shows Ann Lee and X-ray are
        // both gone.
        assertFalse(lastListings.contains("Id: 1, Name:"), lastListings);
    }

    @Test
    void eachKindCountsIdsFromOneAndAClinicTakesNoProcedure() throws Exception {
        // The clinic is made first and takes facility id 1, while patients and procedures count
        // from 1 on their own.
        String output = run("1", "1", "2", "Park Clinic", "100", "20",
                "1", "1", "1", "Central", "0.5",
                "1", "2", "Ann Lee", "true",
                "1", "2", "Bob Ray", "false",
                "1", "3", "X-ray", "Chest image", "false", "1",
                "1", "3", "Scan", "Head scan", "true", "2",
                "2", "1", "2", "2", "2", "2", "2", "3", "2", "4");
        assertTrue(output.contains("Id: 1, Type: Clinic, Name: Park Clinic"), output);
        assertTrue(output.contains("Id: 2, Type: Hospital, Name: Central"), output);
        assertTrue(output.contains("Id: 1, Name: Ann Lee"), output);
        assertTrue(output.contains("Id: 2, Name: Bob Ray"), output);
        assertTrue(output.contains("Id: 2, Name: Scan, Description: Head scan, Elective: true"), output);
        // X-ray, given to clinic 1, is not listed, yet Scan has id 2, so creating X-ray still used
        // procedure id 1.
        assertFalse(output.contains("Id: 1, Name: X-ray"), output);
    }

    @Test
    void onlyAnAdmittingVisitPrintsAdmittedAndAClinicCharges() throws Exception {
        // Sure Hospital admits with probability 1 and Never Hospital with 0; Ann visits Sure, Bob
        // visits Never, then each visits the clinic, and patient 3 and facility 4 are rejected.
        String output = run("1", "1", "1", "Sure Hospital", "1",
                "1", "1", "1", "Never Hospital", "0",
                "1", "1", "2", "Park Clinic", "100", "20",
                "1", "2", "Ann Lee", "true",
                "1", "2", "Bob Ray", "false",
                "3", "1", "1", "3", "2", "2", "3", "1", "3", "3", "2", "3",
                "3", "3", "3", "1", "4",
                "2", "2", "2", "4");
        assertTrue(output.contains("Ann Lee is admitted to the hospital."), output);
        assertFalse(output.contains("Bob Ray is admitted"), output);
        // Hospital visits charge nothing, so balances come from the clinic alone: private Ann pays
        // the full 100, Bob pays 100 * 20 / 100 = 20.
        assertTrue(output.contains("Id: 1, Name: Ann Lee, Private: true, Balance: 100.0"), output);
        assertTrue(output.contains("Id: 2, Name: Bob Ray, Private: false, Balance: 20.0"), output);
        assertTrue(output.contains("Enter patient choice: Invalid choice."), output);
        assertTrue(output.contains("Enter facility choice: Invalid choice."), output);
    }
}
