/*
 * Runs a text menu on standard input that builds and edits a single HealthService: adding
 * hospitals, clinics, patients and procedures, listing and deleting them, and sending a patient to
 * a facility. Each menu method prints its options, reads a number and switches to the next method,
 * so control always flows back to the loop in main. All methods share the two static fields.
 * Deletions remove items directly from the live lists that the service's getters return.
 * Procedures are reached only through each hospital's own procedure list.
 */
package hospital;

import java.util.InputMismatchException;
import java.util.Scanner;

public class MedicalConsole {
    /**
     * One Scanner serves every prompt. A numeric or boolean read leaves the line break behind, so
     * a nextLine that comes next would return an empty string unless the leftover is dropped
     * first.
     */
    private static Scanner scanner = new Scanner(System.in);
    /**
     * Assigned at the start of main; every other method reads it, so they can run only after main
     * has created it.
     */
    private static HealthService healthService;

    public static void main(String[] args) {
        healthService = new HealthService("City Health Service");

        while (true) {
            showMenu();
            // Input that a prompt can't read as its number or true/false abandons the job and
            // returns here, so what was entered before is kept.
            try {
                int choice = scanner.nextInt();
                scanner.nextLine(); // Consume newline

                switch (choice) {
                    case 1:
                        addObject();
                        break;
                    case 2:
                        listAndDeleteObject();
                        break;
                    case 3:
                        visitFacility();
                        break;
                    case 4:
                        System.out.println("Exiting the program.");
                        // Returning from main ends the loop and so the program.
                        return;
                    default:
                        System.out.println("Invalid choice.");
                }
            } catch (InputMismatchException e) {
                // On a mismatch the Scanner does not advance, so without dropping the line,
                // nextInt would fail on the same token forever.
                scanner.nextLine();
                System.out.println("Invalid input.");
            }
        }
    }

    public static void showMenu() {
        System.out.println("\n---- Health Service Menu ----");
        System.out.println("1. Add an object");
        System.out.println("2. List and Delete objects");
        System.out.println("3. Visit a medical facility");
        System.out.println("4. Quit");
        System.out.print("Enter your choice: ");
    }

    public static void addObject() {
        System.out.println("Select object type to add: ");
        System.out.println("1. Medical Facility");
        System.out.println("2. Patient");
        System.out.println("3. Procedure");
        System.out.print("Enter your choice: ");

        // Submenus read their own choices; a non-numeric entry here throws up to the catch in
        // main.
        int choice = scanner.nextInt();
        scanner.nextLine();

        switch (choice) {
            case 1:
                addMedicalFacility();
                break;
            case 2:
                addPatient();
                break;
            case 3:
                addProcedure();
                break;
            default:
                System.out.println("Invalid choice.");
        }
    }

    public static void addMedicalFacility() {
        System.out.println("Select facility type:");
        System.out.println("1. Hospital");
        System.out.println("2. Clinic");
        System.out.print("Enter your choice: ");

        int choice = scanner.nextInt();
        scanner.nextLine();

        switch (choice) {
            case 1:
                addHospital();
                break;
            case 2:
                addClinic();
                break;
            default:
                System.out.println("Invalid choice.");
        }
    }

    public static void addHospital() {
        System.out.print("Enter hospital name: ");
        String name = scanner.nextLine();
        System.out.print("Enter probability of admit (0-1): ");
        // The value is passed to Hospital exactly as typed; the following nextLine drops the line
        // break.
        double probAdmit = scanner.nextDouble();
        scanner.nextLine();
        Hospital hospital = new Hospital(name, probAdmit);
        healthService.addFacility(hospital);
        System.out.println("Hospital added: " + hospital.getName());
    }

    public static void addClinic() {
        System.out.print("Enter clinic name: ");
        String name = scanner.nextLine();
        System.out.print("Enter fee: ");
        // No nextLine follows the gap percentage, so its line break stays in the input. The next
        // menu's nextInt skips leading whitespace and is not affected.
        double fee = scanner.nextDouble();
        System.out.print("Enter gap percentage: ");
        double gapPercent = scanner.nextDouble();
        Clinic clinic = new Clinic(name, fee, gapPercent);
        healthService.addFacility(clinic);
        System.out.println("Clinic added: " + clinic.getName());
    }

    public static void addPatient() {
        System.out.print("Enter patient name: ");
        String name = scanner.nextLine();
        System.out.print("Is this patient private? (true/false): ");
        // The line break after true/false is left in the input. It is harmless because the main
        // menu reads next with nextInt.
        boolean isPrivate = scanner.nextBoolean();
        Patient patient = new Patient(name, isPrivate);
        healthService.addPatient(patient);
        System.out.println("Patient added: " + patient.getName());
    }

    public static void addProcedure() {
        System.out.print("Enter procedure name: ");
        String name = scanner.nextLine();
        System.out.print("Enter procedure description: ");
        String description = scanner.nextLine();
        System.out.print("Is the procedure elective? (true/false): ");
        // The nextLine after this boolean matters, because the facility id is read next. Without
        // it, the leftover line break would reach nextInt as whitespace, which is fine, but a
        // later nextLine would not be.
        boolean isElective = scanner.nextBoolean();
        scanner.nextLine();
        Procedure procedure = new Procedure(name, description, isElective);

        System.out.print("Enter the facility ID to add this procedure to: ");
        int facilityId = scanner.nextInt();
        // addProcedureToFacility returns nothing, so the confirmation below prints whether or not
        // a hospital with that id took the procedure.
        healthService.addProcedureToFacility(facilityId, procedure);
        System.out.println("Procedure added: " + procedure.getName());
    }

    public static void listAndDeleteObject() {
        System.out.println("\nChoose an object type to list:");
        System.out.println("1. Medical Facilities");
        System.out.println("2. Patients");
        System.out.println("3. Procedures");
        System.out.print("Enter your choice: ");
        int choice = scanner.nextInt();
        scanner.nextLine();

        switch (choice) {
            case 1:
                listFacilities();
                break;
            case 2:
                listPatients();
                break;
            case 3:
                listProcedures();
                break;
            default:
                System.out.println("Invalid choice.");
        }
    }

    public static void listFacilities() {
        System.out.println("\nListing all Medical Facilities:");
        for (MedicalFacility facility : healthService.getFacilities()) {
            // Any facility that is not a Hospital is labelled Clinic.
            System.out.println("Id: " + facility.getId() + ", Type: " + (facility instanceof Hospital ? "Hospital" : "Clinic") + ", Name: " + facility.getName());
        }

        System.out.println("\n1. Delete Medical Facility");
        System.out.println("2. Back");
        System.out.print("Enter your choice: ");
        int choice = scanner.nextInt();
        scanner.nextLine();

        switch (choice) {
            case 1:
                deleteFacility();
                break;
            case 2:
                // Both "Back" and an invalid number end the method, returning control to the main
                // loop.
                return;
            default:
                System.out.println("Invalid choice.");
        }
    }

    public static void deleteFacility() {
        System.out.print("Enter ID of facility to delete: ");
        int id = scanner.nextInt();
        scanner.nextLine();

        // Uses this class's own finder over the service's list, because HealthService keeps its
        // finder private.
        MedicalFacility facility = findFacilityById(id);

        if (facility != null) {
            // Clinics are reported with 0 procedures, because only a Hospital holds a procedure
            // list.
            System.out.println("This " + (facility instanceof Hospital ? "hospital" : "clinic") + " has " +
                    (facility instanceof Hospital ? ((Hospital) facility).getProcedures().size() : 0) + " procedures. Do you still wish to delete it?");
            System.out.print("Do you want to delete this facility? (yes/no): ");
            String confirm = scanner.nextLine();
            // Only "yes", in any letter case, confirms; any other text, including an empty line,
            // cancels.
            if (confirm.equalsIgnoreCase("yes")) {
                // The list is the service's own, so this removes the facility from the service.
                healthService.getFacilities().remove(facility);
                System.out.println(facility.getName() + " has been deleted.");
            } else {
                System.out.println("Facility not deleted.");
            }
        } else {
            System.out.println("Facility not found.");
        }
    }

    public static void listPatients() {
        System.out.println("\nListing all Patients:");
        for (Patient patient : healthService.getPatients()) {
            // Each line is whatever Patient's toString yields; the user picks the id to delete
            // from this output.
            System.out.println(patient);
        }

        System.out.println("\n1. Delete Patient");
        System.out.println("2. Back");
        System.out.print("Enter your choice: ");
        int choice = scanner.nextInt();
        scanner.nextLine();

        switch (choice) {
            case 1:
                deletePatient();
                break;
            case 2:
                return;
            default:
                System.out.println("Invalid choice.");
        }
    }

    public static void deletePatient() {
        System.out.print("Enter ID of patient to delete: ");
        int id = scanner.nextInt();
        scanner.nextLine();

        Patient patient = findPatientById(id);

        if (patient != null) {
            System.out.print("Do you want to delete this patient? (yes/no): ");
            String confirm = scanner.nextLine();
            if (confirm.equalsIgnoreCase("yes")) {
                // The removal goes through the service's live list, like the facility deletion.
                healthService.getPatients().remove(patient);
                System.out.println(patient.getName() + " has been deleted.");
            } else {
                System.out.println("Patient not deleted.");
            }
        } else {
            System.out.println("Patient not found.");
        }
    }

    public static void listProcedures() {
        System.out.println("\nListing all Procedures:");
        // Procedures come only from Hospital facilities, in facility order and then list order;
        // clinics contribute none.
        for (MedicalFacility facility : healthService.getFacilities()) {
            if (facility instanceof Hospital) {
                for (Procedure procedure : ((Hospital) facility).getProcedures()) {
                    System.out.println(procedure);
                }
            }
        }

        System.out.println("\n1. Delete Procedure");
        System.out.println("2. Back");
        System.out.print("Enter your choice: ");
        int choice = scanner.nextInt();
        scanner.nextLine();

        switch (choice) {
            case 1:
                deleteProcedure();
                break;
            case 2:
                return;
            default:
                System.out.println("Invalid choice.");
        }
    }

    public static void deleteProcedure() {
        System.out.print("Enter ID of procedure to delete: ");
        int id = scanner.nextInt();
        scanner.nextLine();

        // Returns the first procedure with this id found across hospitals, or null.
        Procedure procedure = findProcedureById(id);

        if (procedure != null) {
            System.out.print("Do you want to delete this procedure? (yes/no): ");
            String confirm = scanner.nextLine();
            if (confirm.equalsIgnoreCase("yes")) {
                // Removal is tried on every hospital's list, not only the one where the procedure
                // was found. Each list drops its first occurrence of it, if it has one.
                for (MedicalFacility facility : healthService.getFacilities()) {
                    if (facility instanceof Hospital) {
                        ((Hospital) facility).getProcedures().remove(procedure);
                    }
                }
                System.out.println(procedure.getName() + " has been deleted.");
            } else {
                System.out.println("Procedure not deleted.");
            }
        } else {
            System.out.println("Procedure not found.");
        }
    }

    public static void visitFacility() {
        System.out.println("\nChoose a patient to visit:");
        // Patients are numbered by list position from 1, not by id. The choice maps back through
        // get(choice - 1): with three patients, entering 2 selects index 1, while 0 or 4 is
        // rejected.
        int i = 1;
        for (Patient patient : healthService.getPatients()) {
            System.out.println(i + ". " + patient.getName());
            i++;
        }
        System.out.print("Enter patient choice: ");
        int patientChoice = scanner.nextInt();
        // With no patients, size() is 0, so every choice is rejected here.
        if (patientChoice < 1 || patientChoice > healthService.getPatients().size()) {
            System.out.println("Invalid choice.");
            return;
        }
        Patient selectedPatient = healthService.getPatients().get(patientChoice - 1);

        System.out.println("\nChoose a medical facility to visit:");
        i = 1;
        for (MedicalFacility facility : healthService.getFacilities()) {
            System.out.println(i + ". " + facility.getName());
            i++;
        }
        System.out.print("Enter facility choice: ");
        int facilityChoice = scanner.nextInt();
        // The same 1-based bounds check applies to facilities; an empty facility list rejects
        // every choice.
        if (facilityChoice < 1 || facilityChoice > healthService.getFacilities().size()) {
            System.out.println("Invalid choice.");
            return;
        }
        MedicalFacility selectedFacility = healthService.getFacilities().get(facilityChoice - 1);

        // The facility's own visit decides admission, and its result only controls the extra line
        // printed below.
        boolean admitted = selectedFacility.visit(selectedPatient);
        System.out.println(selectedPatient.getName() + " is visiting the hospital " + selectedFacility.getName());
        if (admitted) {
            System.out.println(selectedPatient.getName() + " is admitted to the hospital.");
        }
    }

    /**
     * Linear scan returning the first facility with an equal id, or null, over the service's
     * current list.
     */
    public static MedicalFacility findFacilityById(int id) {
        for (MedicalFacility facility : healthService.getFacilities()) {
            if (facility.getId() == id) {
                return facility;
            }
        }
        return null;
    }

    /**
     * Linear scan returning the first patient with an equal id, or null.
     */
    public static Patient findPatientById(int id) {
        for (Patient patient : healthService.getPatients()) {
            if (patient.getId() == id) {
                return patient;
            }
        }
        return null;
    }

    /**
     * Walks hospitals in list order and each hospital's procedures in order, returning the first
     * procedure with an equal id, or null if no hospital has one.
     */
    public static Procedure findProcedureById(int id) {
        for (MedicalFacility facility : healthService.getFacilities()) {
            if (facility instanceof Hospital) {
                for (Procedure procedure : ((Hospital) facility).getProcedures()) {
                    if (procedure.getId() == id) {
                        return procedure;
                    }
                }
            }
        }
        return null;
    }
}
