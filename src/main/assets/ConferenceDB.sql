CREATE TABLE Speakers (_id INTEGER PRIMARY KEY, speakerId TEXT, firstName TEXT, lastName TEXT, title TEXT, company TEXT,
	email TEXT, description TEXT, smallImageUrl TEXT, mediumImageUrl TEXT, largeImageUrl TEXT, sortOrder INTEGER, qmActive INTEGER);
CREATE TABLE EventSpeakerLinks (_id INTEGER PRIMARY KEY, eventId TEXT, speakerId TEXT, qmActive INTEGER);
CREATE TABLE Events (_id INTEGER PRIMARY KEY, eventId TEXT, title TEXT, startTime INTEGER, endTime INTEGER, venueId TEXT,
	qmActive INTEGER);
CREATE TABLE Venues (_id INTEGER PRIMARY KEY, venueId TEXT, name TEXT, qmActive INTEGER);
