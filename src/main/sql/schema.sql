-- Bug Tracker schema (MariaDB). Load into an empty database.
CREATE TABLE developer (
	nsuk INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(60) NOT NULL
);

CREATE TABLE project (
	nsuk INT AUTO_INCREMENT PRIMARY KEY,
	project_name VARCHAR(60) NOT NULL
);

CREATE TABLE issue_status (
	nsuk INT PRIMARY KEY,
	description VARCHAR(30) NOT NULL
);

INSERT INTO issue_status (nsuk, description) VALUES (1, 'Logged'), (2, 'Assigned'), (3, 'Fixed'), (4, 'Closed');

CREATE TABLE issue (
	nsuk INT AUTO_INCREMENT PRIMARY KEY,
	issue_class INT,
	logged_by INT,
	short_desc VARCHAR(255),
	problem TEXT,
	closed TINYINT NOT NULL DEFAULT 0,
	project INT,
	when_logged DATETIME,
	lock_count INT NOT NULL DEFAULT 0,
	resolution TEXT,
	issue_status INT,
	assigned_to INT
);
